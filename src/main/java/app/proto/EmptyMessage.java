/*
 * Message with no fields: mergeFrom skips every field until tag 0 is read or skipField returns
 * false, keeping nothing.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;

public final class EmptyMessage extends ProtoMessage {
    public EmptyMessage() {
        this.cachedSize = -1;
    }
    @Override
    public final ProtoMessage mergeFrom(ByteReader byteReader) {
        int readTag;
        do {
            readTag = byteReader.readTag();
            if (readTag == 0) {
                break;
            }
        } while (byteReader.skipField(readTag));
        return this;
    }
}
