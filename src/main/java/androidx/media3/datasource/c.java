package androidx.media3.datasource;

import java.util.concurrent.Callable;

import remote.RemoteConfigClient;
import settings.BaseConnection;

/** Work run on an executor; case 6 stores the remote-config settings of the client. */
public final class c implements Callable {
    public final int id;
    public final Object owner;
    public final Object value;

    public c(int id, Object owner, Object value) {
        this.id = id;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (this.id) {
            case 6:
                return ((RemoteConfigClient) this.owner).setConfigSettings((BaseConnection) this.value);
            default:
                return null;
        }
    }
}
