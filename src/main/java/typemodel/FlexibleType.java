package typemodel;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/** A type produced by app.types.TypeOperations (nullability or flexibility changed). */
public interface FlexibleType extends KotlinTypeMarker {
}
