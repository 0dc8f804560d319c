package typemodel;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

/** The lower bound of a flexible type in app.types.TypeOperations. */
public interface BoundType extends SimpleTypeMarker {
}
