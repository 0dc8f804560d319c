package app.types;

import java.util.List;

import annotationmodel.AnnotationEntry;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

/** A type in TypeOperations with its constructor and its annotations. */
public interface ResolvedType extends MutableSetView {
    Constructor typeConstructor();

    List<AnnotationEntry> getAnnotations();

    /** A type constructor and the declaration (class or type parameter) it stands for. */
    interface Constructor extends TypeConstructor {
        ClassifierDescriptor declaration();
    }
}
