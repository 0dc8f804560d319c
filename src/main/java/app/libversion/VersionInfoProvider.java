/*
 * Builds a fixed base string from the set given at construction. Each getVersionInfo call then
 * appends whatever the registry holds at that moment.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionInfoProvider {
    public final LibraryRegistry registry;
    public final String versionString;

    public VersionInfoProvider(Set set, LibraryRegistry libraryRegistry) {
        this.versionString = formatVersions(set);
        this.registry = libraryRegistry;
    }

    /**
     * Joins entries as name/version with single spaces, in the set's iteration order: ("a","1")
     * and ("b","2") give "a/1 b/2", and an empty set gives an empty string.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getVersionInfo() {
        LibraryRegistry libraryRegistry = this.registry;
        Set libraries;
        synchronized (libraryRegistry.libraries) {
            libraries = Collections.unmodifiableSet(libraryRegistry.libraries);
        }
        // An empty registry returns the base unchanged, with no trailing space.
        if (libraries.isEmpty()) {
            return this.versionString;
        }
        return this.versionString + " " + formatVersions(libraryRegistry.getLibraries());
    }
}
