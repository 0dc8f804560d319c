/*
 * Callbacks covering a native adapter's click, close, open, impression and AdError failure. A
 * successful load arrives either through onAdLoaded with a NativeAdMapper holding the mapped
 * fields, or as a NativeCustomTemplateAd through onNativeAdObject.
 */
package ads;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public interface NativeAdListener {
    void onAdClicked(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdFailedToLoad(MediationNativeAdapter adapter,
                          AdError errorCode);

    void onAdImpression(MediationNativeAdapter adapter);

    void onAdLoaded(MediationNativeAdapter mediationadapter,
                    NativeAdMapper unifiedNativeAdMapper);

    void onAdOpened(MediationNativeAdapter adapter);

    void onNativeAdObject(MediationNativeAdapter mediationadapter,
                          NativeCustomTemplateAd adObject);

    /**
     * Same as onNativeAdObject but also carries a string alongside the template ad.
     */
    void onNativeAdObjectWithId(MediationNativeAdapter mediationadapter, NativeCustomTemplateAd adObject, String s);
}
