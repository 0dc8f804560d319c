package app.types;

import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;

/** A type parameter in TypeOperations. */
public interface TypeParameter extends TypeParameterMarker {
}
