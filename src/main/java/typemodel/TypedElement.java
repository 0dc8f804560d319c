package typemodel;

import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

/** A type argument (a type with its projection) in app.types.TypeOperations. */
public interface TypedElement extends TypeArgumentMarker {
}
