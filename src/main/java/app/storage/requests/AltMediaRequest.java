/*
 * Defines a storage request whose only query parameter is alt=media. Construction is left entirely
 * to StorageRequest.
 */
package app.storage.requests;

import app.pairing.PairingClient;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.Map;

public final class AltMediaRequest extends StorageRequest {
    public AltMediaRequest(final PairingClient client, final FirebaseApp holder) {
        super(client, holder);
    }
    
    @Override
    public final Map queryParams()
    {
        return Collections.singletonMap("alt", "media");
    }
}
