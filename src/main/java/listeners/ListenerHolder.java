package listeners;

import android.util.Log;

import cast.video.CastVideoController;

/**
 * Completion listener of a VideoComposer: the written file reaches ref.callbacks.fileCallback,
 * failures the cast video controller behind it.
 */
public final class ListenerHolder {
    public final ListenerHolder ref;
    public final CallbackSet callbacks;

    public ListenerHolder(FileCallback fileCallback) {
        this.ref = this;
        this.callbacks = new CallbackSet(fileCallback);
    }

    public void onProgress(double progress) {
        Log.d("ListenerHolder", "progress " + progress);
    }

    public void onFailed(Exception e) {
        FileCallback callback = callbacks.fileCallback;
        if (callback instanceof CastVideoController) {
            ((CastVideoController) callback).reportError(e);
        }
    }
}
