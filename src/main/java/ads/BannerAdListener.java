/*
 * Callbacks a banner adapter invokes for click, close, open, load success, load failure given as
 * an AdError, and custom key/value events; each call passes the reporting adapter back.
 */
package ads;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface BannerAdListener {
    void onAdClicked(MediationBannerAdapter adapter);

    void onAdClosed(MediationBannerAdapter adapter);

    void onAdFailedToLoad(MediationBannerAdapter adapter, AdError errorCode);

    void onAdLoaded(MediationBannerAdapter adapter);

    void onAdOpened(MediationBannerAdapter adapter);

    void onCustomEvent(MediationBannerAdapter adapter, String key, String value);
}
