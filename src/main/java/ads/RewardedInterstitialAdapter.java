/*
 * Declares a final subclass of c that defines no members.
 */
package ads;

public final class RewardedInterstitialAdapter extends com.bumptech.glide.c {
}
