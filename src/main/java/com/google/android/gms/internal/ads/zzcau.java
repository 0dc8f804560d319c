package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Callback of an ad load, told the error code when the ad failed to load. */
public interface zzcau {
    void zze(int errorCode) throws RemoteException;
}
