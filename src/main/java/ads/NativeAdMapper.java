package ads;

import adcore.PairingResult;

import android.os.Bundle;

import java.util.List;

import nativead.AdImage;

/**
 * Mutable holder for a native ad's assets; starRating is a boxed Double, so it can be null.
 */
public abstract class NativeAdMapper {
    public String headline;
    public List images;
    public String body;
    public AdImage icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public PairingResult videoController;
    public boolean hasVideoContent;
    public boolean overrideClickHandling;
    public Bundle extras;
    public Object mappedAd;
}
