package com.google.android.gms.internal.measurement;

/** Gives the path under which a database file lies on disk (on this device, the path as it is). */
public final class zzci {
    private static final zzci INSTANCE = new zzci();

    public static zzci zza() {
        return INSTANCE;
    }

    public String zza(String path) {
        return path;
    }
}
