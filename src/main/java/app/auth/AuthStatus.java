/*
 * Lists three authentication outcomes, each with a fixed integer code exposed through
 * StatusResult; whether one counts as an error is decided by Strings.isError.
 */
package app.auth;

import app.remote.api.StatusResult;

import topstrip.Strings;

public enum AuthStatus implements StatusResult {
    SUCCESS(0),
    CONTINUE_AUTHENTICATION(24),
    REAUTHENTICATE(25);

    public final int code;

    AuthStatus(int code) {
        this.code = code;
    }

    @Override
    public int code() {
        return code;
    }

    @Override
    public boolean isError() {
        return Strings.isError(this);
    }
}
