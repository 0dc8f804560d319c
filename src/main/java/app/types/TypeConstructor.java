package app.types;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

/** A type constructor in TypeOperations. */
public interface TypeConstructor extends TypeConstructorMarker {
}
