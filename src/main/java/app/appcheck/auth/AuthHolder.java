package app.appcheck.auth;

public final class AuthHolder {

    public final FirebaseAuthTokenProvider provider;

    public AuthHolder(FirebaseAuthTokenProvider provider) {

        this.provider = provider;

    }

}
