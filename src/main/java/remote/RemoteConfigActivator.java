package remote;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * The last step of a fetch: activates the fetched values.
 */
public final class RemoteConfigActivator implements SuccessContinuation<Object, Boolean> {
    public final RemoteConfigClient client;

    public RemoteConfigActivator(RemoteConfigClient client) {
        this.client = client;
    }

    @Override
    public Task<Boolean> then(Object result) {
        return client.activate();
    }
}
