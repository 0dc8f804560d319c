/*
 * Stand-in for Mobile Ads' AdError (play-services-ads 20 and later; the 19.0.1 served here lacks
 * it): why an ad failed, as a code, a message and the domain the code belongs to.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
