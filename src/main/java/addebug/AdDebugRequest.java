package addebug;

import android.content.Context;

/**
 * A request to update whether ad debug logging is on, for the app in [context].
 */
public final class AdDebugRequest {
    public final Context context;

    public AdDebugRequest(Context context) {
        this.context = context;
    }
}
