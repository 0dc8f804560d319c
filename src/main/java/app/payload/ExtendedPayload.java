/*
 * Payload subtype with the same kind of public mutable slots as DetailedPayload in a different
 * layout: meta holds a LoadAndInvokeContinuation and only extras is an ErrorTask.
 */
package app.payload;

import model.BaseSession;
import model.ErrorTask;
import model.LoadAndInvokeContinuation;
import model.PlaceholderSource;

public final class ExtendedPayload extends Payload {
    public PlaceholderSource header;
    public BaseSession body;
    public int offset;
    public int length;
    public ErrorTask extras;
    public LoadAndInvokeContinuation meta;

    public ExtendedPayload(int typeID, Object value) {
        super(typeID, value);
    }
}
