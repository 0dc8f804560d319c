package app.appcheck.auth;

import appcheckimpl.TokenResult;

import appcheckinterop.TokenListener;

import taskevents.ValueListener;

public final class AppCheckTokenCallback implements TokenListener {

    public final AppCheckTokenProvider provider;

    public AppCheckTokenCallback(AppCheckTokenProvider provider) {

        this.provider = provider;

    }

    @Override
    public final void onToken(TokenResult tokenResult) {

        synchronized (provider) {

            if (tokenResult.error != null) {

                com.bumptech.glide.c.t(2, "FirebaseAppCheckTokenProvider", "Error getting App Check token; using placeholder token instead. Error: " + tokenResult.error);

            }

            ValueListener l = provider.listener;

            if (l != null) {

                l.onValue(tokenResult.token);

            }

        }

    }

}
