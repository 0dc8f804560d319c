/*
 * Follows the same proxy pattern as RemoteLoaderProxy for two calls. Both send a wrapper, a name,
 * a version and an extra wrapper, and they differ only in transaction codes 2 and 3. Code 2 here
 * carries the extra wrapper, unlike code 2 in RemoteLoaderProxy, so each proxy must be built on
 * the binder whose interface uses its layout.
 */
package app.remote6;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import remoteconfig.BindingViewHolder;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteLoaderProxyV2 extends zza {
    public final IObjectWrapper createFragmentWithCallback(IObjectWrapper source, String name, int version, IObjectWrapper extra) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, source);
        data.writeString(name);
        data.writeInt(version);
        zzc.zze(data, extra);
        return BindingViewHolder.readResult(zzB(2, data));
    }

    public final IObjectWrapper createViewWithCallbackV2(IObjectWrapper source, String name, int version, IObjectWrapper extra) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, source);
        data.writeString(name);
        data.writeInt(version);
        zzc.zze(data, extra);
        return BindingViewHolder.readResult(zzB(3, data));
    }

    public RemoteLoaderProxyV2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
