/*
 * Extends the base request settings with an extras map, both NativeAdOptions types, and flags for
 * extras and unified native requests.
 */
package ads;


import java.util.Map;

import com.google.android.gms.ads.formats.NativeAdOptions;

public interface NativeAdRequestConfiguration extends AdRequestConfiguration {
    Map getExtras();

    NativeAdOptions getNativeAdOptions();

    com.google.android.gms.ads.nativead.NativeAdOptions getNativeAdRequestOptions();

    boolean isExtraEnabled();

    boolean isUnifiedNativeAdRequested();
}
