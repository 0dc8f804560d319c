package adlogging;

import addebug.AdDebugRequest;

import android.content.Context;

public final class AdDebugRequestBuilder {
    private final Context context;

    public AdDebugRequestBuilder(Context context) {
        this.context = context;
    }

    public AdDebugRequest build() {
        return new AdDebugRequest(context);
    }
}
