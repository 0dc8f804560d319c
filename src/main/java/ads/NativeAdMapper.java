/*
 * Abstract holder of public, mutable native-ad fields that onAdLoaded hands to a listener; it
 * declares no methods, so the fields are filled and read directly.
 */
package ads;

import com.google.android.gms.ads.VideoController;

import android.os.Bundle;

import java.util.List;

import com.google.android.gms.ads.formats.NativeAd;

public abstract class NativeAdMapper {
    public String headline;
    public List images;
    public String body;
    public NativeAd.Image icon;
    public String callToAction;
    public String advertiser;
    /**
     * Boxed, so it can be null when no rating is known.
     */
    public Double starRating;
    public String store;
    public String price;
    public VideoController videoController;
    public boolean hasVideoContent;
    public boolean overrideClickHandling;
    public Bundle extras;
    public Object mappedAd;
}
