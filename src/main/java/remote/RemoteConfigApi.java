package remote;

import com.bravovik.remotefortoshiba.App;

/**
 * The remote-config component: it holds the app's one client.
 */
public final class RemoteConfigApi {
    private RemoteConfigClient client;

    public synchronized RemoteConfigClient getClient() {
        if (client == null) {
            client = new RemoteConfigClient(App.instance.getApplicationContext());
        }
        return client;
    }
}
