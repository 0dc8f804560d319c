package app.types;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/** A type in the type-system operations of TypeOperations. */
public interface TypeMarker extends KotlinTypeMarker {
}
