package app.types;

import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker;

/** A captured type in TypeOperations. */
public interface CapturedType extends CapturedTypeMarker {
}
