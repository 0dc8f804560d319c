package ads;

import adrequest.NativeAdRequestOptions;

import java.util.Map;

import nativead.NativeAdOptions;

/**
 * Extends the basic request settings with native ad options, request options and extras.
 */
public interface NativeAdRequestConfiguration extends AdRequestConfiguration {
    Map getExtras();

    NativeAdOptions getNativeAdOptions();

    NativeAdRequestOptions getNativeAdRequestOptions();

    boolean isExtraEnabled();

    boolean isUnifiedNativeAdRequested();
}
