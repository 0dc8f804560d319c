package androidx.media3.exoplayer.analytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import fetch.RemoteSession;

/** Fetch step of remote config: after the cached values load, fetches unless cache or throttle says no. */
public final class o_2 implements Continuation {
    public final RemoteSession session;
    public final long minimumFetchIntervalSeconds;
    public final Map headers;

    public o_2(RemoteSession session, long minimumFetchIntervalSeconds, Map headers) {
        this.session = session;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public final Object then(Task task) {
        return this.session.fetchIfCacheExpiredAndNotThrottled(task, this.minimumFetchIntervalSeconds, this.headers);
    }
}
