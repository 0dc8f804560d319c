/*
 * Declares a final subclass of c with an empty body.
 */
package ads;

public final class RewardedAdapter extends com.bumptech.glide.c {
}
