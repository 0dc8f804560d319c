package remoteconfig;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Reads the answers of the dynamite loader proxies (app.remote6).
 */
public final class BindingViewHolder {
    private BindingViewHolder() {
    }

    /** The object wrapper a call answered with; the reply is recycled. */
    public static IObjectWrapper readResult(Parcel reply) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
