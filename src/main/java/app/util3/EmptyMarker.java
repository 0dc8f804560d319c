package app.util3;

import datatypes.ObjectHolder;

/**
 * Marker type whose instances are only ever compared by identity.
 */
public final class EmptyMarker {

    @Override
    public final boolean equals(Object obj) {
        // An identical reference is equal; any object that is not an EmptyMarker is never equal.
        if (this == obj) {
            return true;
        }
        if (obj instanceof EmptyMarker) {
            ((EmptyMarker) obj).getClass();
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }

    static {
        ObjectHolder objectInfo$iv = ObjectHolder.DEFAULT;
    }
}
