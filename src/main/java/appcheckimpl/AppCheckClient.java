package appcheckimpl;

import appcheckinterop.AppCheckInterop;
import appcheckinterop.TokenListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The App Check client. No attestation provider is installed in this app, so each token asked for
 * is the placeholder token with the error that says so.
 */
public final class AppCheckClient implements AppCheckInterop {
    static final String PLACEHOLDER_TOKEN = "eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==";

    private final List<TokenListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public Task<TokenResult> getToken(boolean forceRefresh) {
        return Tasks.forResult(new TokenResult(PLACEHOLDER_TOKEN, new FirebaseException("No AppCheckProvider installed.")));
    }

    @Override
    public void addTokenListener(TokenListener listener) {
        listeners.add(listener);
    }
}
