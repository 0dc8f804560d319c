package ads;

import adcore.LoadAndInvokeContinuation;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.internal.ads.zzbkh;

/**
 * Native ad callbacks, each passing the reporting adapter.
 */
public interface NativeAdListener {
    void onAdClicked(MediationNativeAdapter adapter);

    void onAdClosed(MediationNativeAdapter adapter);

    void onAdFailedToLoad(MediationNativeAdapter adapter,
                          LoadAndInvokeContinuation errorCode);

    void onAdImpression(MediationNativeAdapter adapter);

    /**
     * Success delivers the mapped assets in a NativeAdMapper.
     */
    void onAdLoaded(MediationNativeAdapter mediationadapter,
                    NativeAdMapper unifiedNativeAdMapper);

    void onAdOpened(MediationNativeAdapter adapter);

    void onNativeAdObject(MediationNativeAdapter mediationadapter,
                          zzbkh adObject);

    /**
     * Same as onNativeAdObject, with an extra string identifying the object.
     */
    void onNativeAdObjectWithId(MediationNativeAdapter mediationadapter, zzbkh adObject, String s);
}
