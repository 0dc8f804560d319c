package app.stats;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

/**
 * Opens the SDK flags preferences file.
 */
public final class SharedPrefsSupplier implements Callable<SharedPreferences> {
    private final Context context;

    public SharedPrefsSupplier(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences call() {
        return context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
    }
}
