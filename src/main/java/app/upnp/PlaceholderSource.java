package app.upnp;

import android.os.Build;

import kotlin.jvm.functions.Function0;

/**
 * Builds the User-Agent header of the AVTransport SOAP requests: the Android release and a UPnP
 * version, as DLNA control points send it.
 */
public final class PlaceholderSource implements Function0<String> {
    public static final PlaceholderSource INSTANCE = new PlaceholderSource();

    private PlaceholderSource() {
    }

    @Override
    public String invoke() {
        return "Android/" + Build.VERSION.RELEASE + " UPnP/1.0 DLNADOC/1.50";
    }
}
