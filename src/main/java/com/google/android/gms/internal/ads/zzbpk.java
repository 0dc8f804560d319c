package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

/** Listener told when the ads SDK has initialized, with the status of each adapter. */
public interface zzbpk {
    void zzb(List statuses) throws RemoteException;
}
