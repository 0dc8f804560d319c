/*
 * Stand-in for the UMP SDK's FormError (com.google.android.ump:user-messaging-platform, not served
 * here): why a consent update or form failed.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
