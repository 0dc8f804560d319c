/*
 * Client-side binder proxy. Each method writes its arguments into a parcel from zza(), passes the
 * parcel with a method-specific transaction code to zzB, and hands the result to
 * BindingViewHolder.readResult to get an IObjectWrapper. A parcel is read back in the order it was
 * written, so each code and its order of writes must match what the remote side reads.
 */
package app.remote6;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import remoteconfig.BindingViewHolder;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteLoaderProxy extends zza {
    public final IObjectWrapper createView(IObjectWrapper source, String name, int version) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, source);
        data.writeString(name);
        data.writeInt(version);
        return BindingViewHolder.readResult(zzB(2, data));
    }

    /**
     * Same layout as createView plus a trailing wrapper, sent under code 8 instead of 2.
     */
    public final IObjectWrapper createViewWithCallback(IObjectWrapper source, String name, int version, IObjectWrapper extra) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, source);
        data.writeString(name);
        data.writeInt(version);
        zzc.zze(data, extra);
        return BindingViewHolder.readResult(zzB(8, data));
    }

    public final IObjectWrapper createFragment(IObjectWrapper source, String name, int version) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, source);
        data.writeString(name);
        data.writeInt(version);
        return BindingViewHolder.readResult(zzB(4, data));
    }

    public final IObjectWrapper createFeature(IObjectWrapper source, String name, boolean flag, long value) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, source);
        data.writeString(name);
        // The boolean travels as an int, 1 for true and 0 for false.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        return BindingViewHolder.readResult(zzB(7, data));
    }

    public RemoteLoaderProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
