package app.types;

import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;

/** A list of type arguments in TypeOperations. */
public interface TypeList extends TypeArgumentListMarker {
}
