package fetch;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import remoteconfigserver.RemoteConfigServer;

/**
 * Fetches the remote config, at most once per minimum interval; the fetched values go to [cache].
 */
public final class RemoteSession {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;
    public static final int[] INTERVALS = {2, 4, 8, 16, 32, 64, 128, 256};

    public final Context context;
    public final Executor executor;
    public final ConfigStorage storage;
    public final ConfigCache cache;
    public final HashMap<String, String> customHeaders = new HashMap<>();

    public RemoteSession(Context context, Executor executor, ConfigStorage storage, ConfigCache cache) {
        this.context = context;
        this.executor = executor;
        this.storage = storage;
        this.cache = cache;
    }

    /**
     * Keeps the cached fetch while it is younger than the interval, otherwise fetches anew.
     */
    public Task<DefaultsConfig> fetchIfCacheExpiredAndNotThrottled(Task<DefaultsConfig> cachedFetchTask, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        long now = System.currentTimeMillis();
        DefaultsConfig cached = cachedFetchTask.isSuccessful() ? cachedFetchTask.getResult() : null;
        if (cached != null && now - cached.fetchTime < minimumFetchIntervalSeconds * 1000L) {
            return Tasks.forResult(cached);
        }
        return Tasks.call(executor, () -> new DefaultsConfig(RemoteConfigServer.fetch(context, headers), now))
                .onSuccessTask(executor, config -> {
                    storage.prefs.edit().putLong("last_fetch_time_in_millis", now).apply();
                    return cache.put(config);
                });
    }
}
