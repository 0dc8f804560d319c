/*
 * Passes SurfaceTexture frame callbacks on to listener, handing it the stored texture field rather
 * than the texture the callback received.
 */
package surface;

import android.graphics.SurfaceTexture;

public final class FrameAvailableForwarder implements SurfaceTexture.OnFrameAvailableListener {
    public SurfaceTexture texture;
    public SurfaceTexture.OnFrameAvailableListener listener;
    public FrameAvailableForwarder() {
    }
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Nothing is forwarded while listener is null, and texture is passed even if it is still
        // null.
        if (this.listener != null) {
            this.listener.onFrameAvailable(this.texture);
        }
    }
}
