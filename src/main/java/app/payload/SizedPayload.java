/*
 * Payload with width, height and a source continuation. The type tag records whether a URL was
 * given.
 */
package app.payload;

import model.LoadAndInvokeContinuation;

public final class SizedPayload extends Payload {
    public final int width, height;
    public final LoadAndInvokeContinuation source;

    public SizedPayload(int width, int height, LoadAndInvokeContinuation source) {
        // No URL: tag 4 with a null value, so J1 returns null.
        super(4, null);
        this.width = width;
        this.height = height;
        // Stores a newly constructed LoadAndInvokeContinuation built from the argument, not the
        // argument itself.
        this.source = new LoadAndInvokeContinuation(source);
    }

    public SizedPayload(int width, int height, LoadAndInvokeContinuation source, String url) {
        // Tag 0 stores the URL as the value that J1 returns.
        super(0, url);
        this.width = width;
        this.height = height;
        this.source = new LoadAndInvokeContinuation(source);
    }
}
