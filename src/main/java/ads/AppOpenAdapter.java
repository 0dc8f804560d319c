/*
 * Declares a final subclass of c that adds no members of its own.
 */
package ads;

public final class AppOpenAdapter extends com.bumptech.glide.c {
}
