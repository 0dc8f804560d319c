package com.google.android.gms.internal.ads;

/**
 * A flag of the ads code: its key and the value it has when the ads service has sent no other.
 * zza turns on the debug-logging updater of app.util2.CommonUtils.updateAdDebugLogging.
 */
public final class zzbhw {
    public static final zzbhw zza = new zzbhw("gads:debug_logging_feature:enable", Boolean.FALSE);

    public final String key;
    private final Object value;

    private zzbhw(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}
