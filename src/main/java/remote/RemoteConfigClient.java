package remote;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.ConfigValue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import fetch.ConfigCache;
import fetch.ConfigStorage;
import fetch.DefaultsConfig;
import fetch.RemoteSession;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import settings.BaseConnection;

/**
 * The app's remote config: values come from the activated fetch first, then from the defaults.
 */
public final class RemoteConfigClient {
    public final Context context;
    public final Executor executor;
    public final RemoteSession session;
    public final ConfigCache configStore;
    public final ConfigCache activeStore;

    public RemoteConfigClient(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        this.executor = Executors.newSingleThreadExecutor();
        this.configStore = new ConfigCache(prefs, "defaults");
        this.activeStore = new ConfigCache(prefs, "activated");
        this.session = new RemoteSession(context, executor, new ConfigStorage(prefs), new ConfigCache(prefs, "fetched"));
    }

    public ConfigValue getValue(String key) {
        DefaultsConfig active = activeStore.getBlocking();
        if (active != null && active.values.has(key)) {
            return new ConfigValue(active.values.optString(key), 2);
        }
        DefaultsConfig defaults = configStore.getBlocking();
        if (defaults != null && defaults.values.has(key)) {
            return new ConfigValue(defaults.values.optString(key), 1);
        }
        return new ConfigValue("", 0);
    }

    public Void setConfigSettings(BaseConnection settings) {
        session.storage.prefs.edit()
                .putLong("fetch_timeout_in_seconds", settings.fetchTimeoutSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
                .apply();
        return null;
    }

    /**
     * Makes the last fetched values the active ones; false when there is nothing newer to activate.
     */
    public Task<Boolean> activate() {
        DefaultsConfig fetched = session.cache.getBlocking();
        DefaultsConfig active = activeStore.getBlocking();
        if (fetched == null || (active != null && active.fetchTime >= fetched.fetchTime)) {
            return Tasks.forResult(false);
        }
        return activeStore.put(fetched).continueWith(executor, task -> task.isSuccessful());
    }
}
