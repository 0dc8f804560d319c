/*
 * Holds a set guarded by its own lock, plus a volatile static instance slot; getLibraries returns
 * a read-only view rather than a copy, so later changes to the set show through it.
 */
package app.libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LibraryRegistry {
    public static volatile LibraryRegistry instance;
    public final Set libraries;

    // Every kind starts with an empty set.
    public LibraryRegistry(int kind) {
        this(new HashSet());
    }

    public final Set getLibraries() {
        synchronized (this.libraries) {
            return Collections.unmodifiableSet(this.libraries);
        }
    }

    public LibraryRegistry(HashSet set) {
        this.libraries = set;
    }
}
