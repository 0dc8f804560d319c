package typemodel;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

/** The upper bound of a flexible type in app.types.TypeOperations. */
public interface UpperBoundType extends SimpleTypeMarker {
}
