package app.appcheck.auth;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.internal.InternalTokenResult;

public final class AuthHolder implements IdTokenListener {

    public final FirebaseAuthTokenProvider provider;

    public AuthHolder(FirebaseAuthTokenProvider provider) {

        this.provider = provider;

    }

    @Override
    public final void onIdTokenChanged(InternalTokenResult tokenResult) {
        provider.notifyRefresh();
    }
}
