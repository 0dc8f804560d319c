/*
 * Declares type-system operations over this package's marker interfaces and the typemodel classes.
 * Its methods fall into four groups: questions about a type (the boolean is and are checks, counts
 * and depth), parts of a type (arguments, parameters, bounds, supertypes, annotations), builders
 * of new types (the make and with methods returning FlexibleType), and void record methods. The
 * interface only declares them, so all behaviour comes from the implementing class.
 */
package app.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nodes.ConnectedNode;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import typemodel.BoundType;
import typemodel.FlexibleType;
import typemodel.ResultItem;
import typemodel.TypeKind;
import typemodel.TypedElement;
import typemodel.UpperBoundType;

public interface TypeOperations {
    /**
     * Returns nothing, so any constraint it adds is not handed back to the caller.
     */
    void addSubtypeConstraint(MutableSetView mutableSetView, TypeConstructor typeConstructor);

    boolean areEqualTypes(TypeConstructor typeConstructor, TypeConstructor typeConstructor2);

    int argumentCount(TypeList typeList);

    CapturedType captureType(TypedElement typedElement);

    TypeList asCapturedType(MutableSetView mutableSetView);

    CapturedType capturedTypeOf(TypeParameter typeParameter);

    /**
     * Raw ArrayList: the compiler checks no element type, so callers must pass what the
     * implementation expects.
     */
    ResultItem createIntersection(ArrayList arrayList);

    TypedElement getArgument(MutableSetView mutableSetView, int i);

    TypedElement getArgumentAt(TypeList typeList, int i);

    /**
     * Unlike getArgument and getArgumentAt, this one takes the base TypeMarker, so it accepts any
     * marker type.
     */
    TypedElement getArgumentOrNull(TypeMarker typeMarker, int i);

    /**
     * Returns Kotlin's internal reflection Annotations; getTypeVariance and
     * getTypeConstructorDescriptor likewise return that library's TypeVariance and
     * ClassifierDescriptor, tying implementations to it.
     */
    Annotations getAnnotations(MutableSetView mutableSetView);

    SetView getCapturedConstructor(MutableSetView mutableSetView);

    int getDepth(TypeMarker typeMarker);

    FlexibleType getFlexibleBounds(MutableSetView mutableSetView);

    TypeKind getTypeKind(TypeMarker typeMarker);

    TypeParameter getTypeParameterAt(TypeConstructor typeConstructor, int i);

    TypeParameterBounds getTypeParameterBounds(SetView setView);

    List getTypeArguments(TypeMarker typeMarker);

    ResultItem getTypeArgumentProjection(TypeMarker typeMarker);

    /**
     * The only method taking a ConnectedNode rather than a type marker.
     */
    TypedElement getTypeOfConstant(ConnectedNode connectedNode);

    ResultItem getTypeOfArgument(TypedElement typedElement);

    ResultItem getTypeParameter(SetView setView);

    TypeVariance getTypeVariance(SetView setView);

    ClassifierDescriptor getTypeConstructorDescriptor(MutableSetView mutableSetView);

    UpperBoundType upperBound(TypeMarker typeMarker);

    MutableSetView unwrapAbbreviation(MutableSetView mutableSetView);

    FlexibleType flexibleTypeOf(ReadOnlySet readOnlySet);

    /**
     * makeDefinitelyNotNull, makeFlexible and makeNotNullable accept any TypeMarker and all return
     * FlexibleType.
     */
    FlexibleType makeDefinitelyNotNull(TypeMarker typeMarker);

    FlexibleType makeFlexible(TypeMarker typeMarker);

    FlexibleType makeNotNullable(TypeMarker typeMarker);

    FlexibleType makeProjection(ChainedSet chainedSet);

    FlexibleType makeSimpleType(ChainedSet chainedSet);

    FlexibleType withNullability(MutableSetView mutableSetView, boolean z);

    BoundType lowerBoundIfFlexible(TypeMarker typeMarker);

    BoundType lowerBoundOf(MutableSetView mutableSetView);

    TypeMarker typeWithoutAnnotations(TypeMarker typeMarker);

    /**
     * getParameters, getSupertypes and supertypesOf return raw collections, so element casts
     * happen at the call site.
     */
    List getParameters(TypeConstructor typeConstructor);

    Collection getSupertypes(MutableSetView mutableSetView);

    boolean isAbstractClass(TypeConstructor typeConstructor);

    boolean isCapturedArgument(TypedElement typedElement);

    boolean isCapturedType(SetView setView);

    boolean isCommonTypeVariable(TypeConstructor typeConstructor);

    boolean isDenotable(TypeMarker typeMarker);

    boolean isDefinitelyNotNullable(MutableSetView mutableSetView);

    boolean isDynamic(TypeConstructor typeConstructor);

    boolean isEqualCapture(TypeParameter typeParameter, TypeConstructor typeConstructor);

    boolean isIntersection(MutableSetView mutableSetView);

    boolean isInlineClass(SetView setView);

    boolean isMarkedNullable(TypeConstructor typeConstructor);

    boolean isNothing(TypeMarker typeMarker);

    boolean isNullableType(MutableSetView mutableSetView);

    boolean isPrimitiveArray(TypeMarker typeMarker);

    boolean isPrimitiveType(TypeConstructor typeConstructor);

    boolean isRawType(MutableSetView mutableSetView);

    boolean isSameTypeParameter(ResultItem resultItem);

    boolean isSameType(MutableSetView mutableSetView, MutableSetView mutableSetView2);

    boolean isSingleClassifier(TypeConstructor typeConstructor);

    boolean isStubType(TypeConstructor typeConstructor);

    boolean isStubTypeForBuilder(TypeMarker typeMarker);

    boolean isTypeVariable(MutableSetView mutableSetView);

    /**
     * The three record methods return void; nothing they produce is handed back to the caller.
     */
    void recordAnnotation(TypeMarker typeMarker);

    void recordSimpleType(MutableSetView mutableSetView);

    void recordSubtype(MutableSetView mutableSetView);

    Collection supertypesOf(TypeConstructor typeConstructor);

    int typeParameterCount(TypeConstructor typeConstructor);
}
