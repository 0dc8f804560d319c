/*
 * Declares a final subclass of c with no members of its own.
 */
package ads;

public final class BannerAdapter extends com.bumptech.glide.c {
}
