package app.shared;

import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Streams waiting to be read, and the controller that is told when reading is wanted.
 */
public final class StreamChannel {
    public final Queue<InputStream> streams = new ConcurrentLinkedQueue<>();
    public final Controller controller;

    public StreamChannel(Controller controller) {
        this.controller = controller;
    }

    /** Turns the source of the streams on or off. */
    public interface Controller {
        void setActive(boolean active);
    }
}
