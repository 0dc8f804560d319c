package com.google.android.gms.internal.measurement;

/**
 * Whether the measurement service's bundles may hold arrays (its flag set), as zza() tells.
 */
public final class zzpy {
    private static volatile boolean enabled = true;

    public static boolean zza() {
        return enabled;
    }

    public static void zzb(boolean value) {
        enabled = value;
    }
}
