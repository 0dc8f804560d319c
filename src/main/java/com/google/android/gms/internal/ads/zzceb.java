package com.google.android.gms.internal.ads;

import android.util.Log;

/** Debug logging state of the ads code. */
public final class zzceb {
    private zzceb() {
    }

    /** Whether debug logging of the ads code is already on, so no update is needed. */
    public static boolean zzl() {
        return Log.isLoggable("Ads", Log.DEBUG);
    }
}
