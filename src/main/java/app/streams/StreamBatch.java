package app.streams;

import app.shared.StreamChannel;

/**
 * A batch of streams read through its channel (an app.shared.StreamChannel).
 */
public final class StreamBatch {
    public final Object channel;

    public StreamBatch(StreamChannel channel) {
        this.channel = channel;
    }
}
