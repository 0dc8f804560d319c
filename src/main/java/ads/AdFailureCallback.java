package ads;

import com.google.android.gms.ads.AdError;

/**
 * Receives the failure of a load as an AdError.
 */
public interface AdFailureCallback {
    void onFailure(AdError lac);
}
