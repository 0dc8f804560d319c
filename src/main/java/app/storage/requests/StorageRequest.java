package app.storage.requests;

import android.net.Uri;

import app.pairing.PairingClient;

import com.google.firebase.FirebaseApp;

import java.util.Map;

/**
 * A request to the Storage REST service about one object: client holds the service's base URL
 * (source) and the object's gs:// URI (state).
 */
public abstract class StorageRequest {
    public final PairingClient client;
    public final FirebaseApp app;

    protected StorageRequest(PairingClient client, FirebaseApp app) {
        this.client = client;
        this.app = app;
    }

    /** The query parameters of the request; none by default. */
    public Map queryParams() {
        return null;
    }

    /** The object's URL: source + "/b/" + bucket + "/o/" + the encoded object path. */
    public Uri getRequestUrl() {
        Uri object = (Uri) client.state;
        String path = object.getPath() == null ? "" : object.getPath().replaceFirst("^/", "");
        return Uri.parse(client.source + "/b/" + object.getAuthority() + "/o/" + Uri.encode(path));
    }
}
