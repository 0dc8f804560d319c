package ads;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/**
 * Interstitial callbacks; load failures arrive either as an int code or as a
 * AdError.
 */
public interface InterstitialAdListener {
    void onAdClosed(MediationInterstitialAdapter adapter);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

    void onAdFailedToLoad(MediationInterstitialAdapter adapter,
                          AdError errorCode);

    void onAdLoaded(MediationInterstitialAdapter adapter);

    void onAdOpened(MediationInterstitialAdapter adapter);
}
