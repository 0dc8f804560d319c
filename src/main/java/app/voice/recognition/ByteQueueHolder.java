package app.voice.recognition;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds the queue of captured audio bytes.
 */
public final class ByteQueueHolder {
    /**
     * Holds one boxed element per audio byte, in the order ChunkAppender adds them.
     */
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
}
