package app.util3;

import datatypes.ObjectHolder;

/**
 * Marker type whose instances are only ever compared by identity.
 */
public final class EmptyMarker {

    @Override
    public final boolean equals(Object obj) {
        // Only an identical reference is equal: another EmptyMarker is not, nor any other object.
        if (this == obj) {
            return true;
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
