package com.google.android.gms.internal.measurement;

/** Whether the background-timestamp logging feature of the measurement code is on; it is off here. */
public final class zzqe {
    private zzqe() {
    }

    public static boolean zza() {
        return false;
    }
}
