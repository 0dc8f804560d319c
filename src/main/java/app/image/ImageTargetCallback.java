/*
 * Glide target that hands a finished resource to a Kotlin one-argument callback, casting it to
 * Bitmap or Drawable by the kind fixed at construction.
 */
package app.image;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import media.PreviewLoadCallback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public final class ImageTargetCallback<T> extends SimpleTarget<T> {
    public final Function1 callback;
    public final int kind;

    public ImageTargetCallback(int i, PreviewLoadCallback mediaResultCallback) {
        this.kind = i;
        this.callback = mediaResultCallback;
    }

    /**
     * Failures are dropped: the callback is not invoked, so the caller gets no signal.
     */
    @Override // target.BaseTarget
    public final void onLoadFailed(Drawable drawable) {
    }

    // Kind 0 delivers a Bitmap, any other kind a Drawable.
    @Override // target.BaseTarget
    public final void onResourceReady(T obj, Transition<? super T> transition) {
        // A kind that does not match the loaded resource type throws ClassCastException here.
        switch (this.kind) {
            case 0:
                this.callback.invoke((Bitmap) obj);
                break;
            default:
                this.callback.invoke((Drawable) obj);
                break;
        }
    }
}
