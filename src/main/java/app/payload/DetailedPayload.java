/*
 * Payload subtype that only adds public mutable slots for a session, header, offset, length,
 * source and two ErrorTask values. The constructor just forwards the type ID and value.
 */
package app.payload;

import model.BaseSession;
import model.ErrorTask;
import model.LoadAndInvokeContinuation;
import model.PlaceholderSource;

public final class DetailedPayload extends Payload {
    public BaseSession body;
    public PlaceholderSource header;
    public int offset;
    public int length;
    public LoadAndInvokeContinuation source;
    public ErrorTask extras;
    public ErrorTask meta;

    public DetailedPayload(int typeID, Object value) {
        super(typeID, value);
    }
}
