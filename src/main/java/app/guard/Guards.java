package app.guard;

import app.construct.InstanceFactory;

/**
 * Checks of the creators registered by type.
 */
public final class Guards {

    private Guards() {
    }

    /** Throws when what is registered for a type is not an instance factory. */
    public static void check(Object registered) {
        if (registered != null && !(registered instanceof InstanceFactory)) {
            throw new IllegalArgumentException("Not an instance creator: " + registered);
        }
    }
}
