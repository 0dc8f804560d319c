package composer;

import android.opengl.EGLContext;
import android.util.Size;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.task2.DispatchTask;
import app.util.AppHelper;
import filters.DefaultFilter;
import listeners.ListenerHolder;
import session.TcpSession;

/**
 * Writes the video read from source to destPath as an MP4 for casting. start() runs the job
 * (DispatchTask kind 24) on its own executor; the result goes to completionListener.
 */
public final class VideoComposer {
    public final TcpSession source;
    public final String destPath;
    public AppHelper logger;
    public ComposerEngine engine;
    public DefaultFilter filter;
    public int fillMode;
    public Object fillModeCustomItem;
    public Size outputResolution;
    public float speed = 1.0f;
    public EGLContext shareContext;
    public int bitrate = -1;
    public ListenerHolder completionListener;
    public ExecutorService workExecutor;

    public VideoComposer(TcpSession source, String destPath) {
        this.source = source;
        this.destPath = destPath;
    }

    public VideoComposer start() {
        workExecutor = Executors.newSingleThreadExecutor();
        workExecutor.execute(new DispatchTask(this, 24));
        return this;
    }

    public void cancel() {
        ComposerEngine running = engine;
        if (running != null) {
            running.canceled = true;
        }
    }

    public static void notifyFailed(VideoComposer composer, Exception e) {
        if (composer.completionListener != null) {
            composer.completionListener.onFailed(e);
        }
        composer.workExecutor.shutdown();
    }
}
