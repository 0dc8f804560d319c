package appcheckimpl;

/**
 * An App Check token, or the placeholder token with the error that kept a real one from being had.
 */
public final class TokenResult {
    public final String token;
    public final Exception error;

    public TokenResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }
}
