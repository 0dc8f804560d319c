package appcheckinterop;

import appcheckimpl.TokenResult;

import com.google.android.gms.tasks.Task;

/**
 * App Check as other Firebase parts see it: the current token, and listeners told of new ones.
 */
public interface AppCheckInterop {
    Task<TokenResult> getToken(boolean forceRefresh);

    void addTokenListener(TokenListener listener);
}
