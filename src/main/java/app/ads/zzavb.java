package app.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Ad request signals (stand-in of the ads SDK's collector: there is no ad service here): zza
 * prepares them for an action, zzp sends them to the app itself as a broadcast of that action.
 */
public final class zzavb {
    private final String action;
    private final Context context;
    private final boolean personalized;

    private zzavb(String action, Context context, boolean personalized) {
        this.action = action;
        this.context = context;
        this.personalized = personalized;
    }

    public static zzavb zza(String action, Context context, boolean personalized, Object options) {
        return new zzavb(action, context, personalized);
    }

    public void zzp() {
        this.context.sendBroadcast(new Intent(this.action).setPackage(this.context.getPackageName())
                .putExtra("personalized", this.personalized));
    }
}
