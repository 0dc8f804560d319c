package appcheckinterop;

import appcheckimpl.TokenResult;

/**
 * Told each new App Check token.
 */
public interface TokenListener {
    void onToken(TokenResult tokenResult);
}
