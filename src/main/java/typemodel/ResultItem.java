package typemodel;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/** A type computed by app.types.TypeOperations (an intersection, an argument's type, a projection). */
public interface ResultItem extends KotlinTypeMarker {
}
