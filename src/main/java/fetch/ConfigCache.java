package fetch;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;

/**
 * One stored set of remote-config values (defaults, fetched or active), kept in memory and in
 * preferences under its key.
 */
public final class ConfigCache {
    private final SharedPreferences prefs;
    private final String key;
    private DefaultsConfig current;

    public ConfigCache(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public synchronized DefaultsConfig getBlocking() {
        if (current == null) {
            String json = prefs.getString(key, null);
            if (json != null) {
                try {
                    current = DefaultsConfig.fromJson(json);
                } catch (JSONException e) {
                    current = null;
                }
            }
        }
        return current;
    }

    public Task<DefaultsConfig> get() {
        return Tasks.forResult(getBlocking());
    }

    public synchronized Task<DefaultsConfig> put(DefaultsConfig config) {
        try {
            prefs.edit().putString(key, config.toJson()).apply();
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
        current = config;
        return Tasks.forResult(config);
    }
}
