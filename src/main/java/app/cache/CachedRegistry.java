/*
 * Pairs a RegistryConfig with a fresh, empty HashMap of entries; the fields are final, but the
 * map's contents can still change.
 */
package app.cache;

import android.content.Context;

import java.util.HashMap;

import config.RegistryConfig;

public final class CachedRegistry {
    public final RegistryConfig config;
    public final HashMap entries;

    public CachedRegistry(Context context, RegistryConfig config) {
        this.entries = new HashMap();
        this.config = config;
    }
}
