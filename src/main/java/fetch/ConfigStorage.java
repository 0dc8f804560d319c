package fetch;

import android.content.SharedPreferences;

/**
 * The remote config's settings and fetch bookkeeping.
 */
public final class ConfigStorage {
    public final SharedPreferences prefs;

    public ConfigStorage(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
