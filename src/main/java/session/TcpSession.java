package session;

import app.task2.DispatchTask;
import composer.VideoComposer;

/**
 * Kind 0: the source of a composition, handle being its FileDescriptor. Kind 22: the progress
 * callback of a composition, handle being the DispatchTask that runs it; progress goes to the
 * composer's completion listener.
 */
public final class TcpSession {
    public final Object handle;
    public final int kind;

    public TcpSession(Object handle, int kind) {
        this.handle = handle;
        this.kind = kind;
    }

    public void onProgress(double progress) {
        if (kind == 22) {
            VideoComposer composer = (VideoComposer) ((DispatchTask) handle).target;
            if (composer.completionListener != null) {
                composer.completionListener.onProgress(progress);
            }
        }
    }
}
