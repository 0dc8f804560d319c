/*
 * Declares a final subclass of c that adds nothing of its own.
 */
package ads;

public final class NativeAdapter extends com.bumptech.glide.c {
}
