package app.image;

import target.BaseTarget;

import media.MediaResultCallback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public final class ImageTargetCallback extends BaseTarget {
    public final Function1 callback;
    public final int kind;

    public ImageTargetCallback(int i, MediaResultCallback mediaResultCallback) {
        this.kind = i;
        this.callback = mediaResultCallback;
    }

    @Override // target.BaseTarget
    public final void onLoadFailed(Drawable drawable) {
    }

    // Kind 0 delivers a Bitmap, any other kind a Drawable.
    @Override // target.BaseTarget
    public final void onResourceReady(Object obj) {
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
