package com.google.android.gms.internal.ads;

import android.util.Log;

/** Log of the ads code. */
public final class zzcec {
    private static final String TAG = "Ads";

    private zzcec() {
    }

    public static void zzi(String message) {
        Log.i(TAG, message);
    }

    // A step failed but the ads code goes on.
    public static void zzk(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    // A call into the ads service failed.
    public static void zzl(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
