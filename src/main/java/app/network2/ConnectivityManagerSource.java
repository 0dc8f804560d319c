package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bumptech.glide.util.GlideSuppliers;

/**
 * Looks up the ConnectivityManager of the registry's context when first asked.
 */
public final class ConnectivityManagerSource implements GlideSuppliers.GlideSupplier<ConnectivityManager> {

    public final ObjectRegistry registry;
    public final Context context;

    public ConnectivityManagerSource(ObjectRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }

    @Override
    public final ConnectivityManager get() {
        return (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
