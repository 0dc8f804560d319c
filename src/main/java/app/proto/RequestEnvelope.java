/*
 * Message with an optional ItemMessage payload (field 1) and a mode enum (field 2). Mode is always
 * written, even at 0, while the payload is written only when non-null. mergeFrom accepts mode 0, 1
 * or 2, keeps the previous mode otherwise, and skips unknown fields.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;
import output.ByteWriter;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class RequestEnvelope extends ProtoMessage {
    public int mode;
    public ItemMessage payload;

    public RequestEnvelope() {
        this.payload = null;
        this.mode = 0;
        this.cachedSize = -1;
    }
    @Override
    public final int getSerializedSize() {
        ItemMessage itemMessage = this.payload;
        // Without a payload only mode counts: mode 0 gives computeInt32Size(2, 0), one tag byte
        // plus one value byte, so 2 bytes.
        int payloadSize = itemMessage != null ? ByteWriter.computeMessageSize(1, itemMessage) + 0 : 0;
        int mode = this.mode;
        return ByteWriter.computeInt32Size(2, mode) + payloadSize;
    }
    @Override
    public final ProtoMessage mergeFrom(ByteReader byteReader) {
        while (true) {
            int readTag = byteReader.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // Repeated field-1 occurrences merge into the same payload object rather than
                // replacing it, so a later occurrence overwrites only the fields it carries.
                if (this.payload == null) {
                    this.payload = new ItemMessage();
                }
                byteReader.readMessage(this.payload);
            } else if (readTag == 16) {
                int readRawVarint32 = byteReader.readRawVarint32();
                if (readRawVarint32 == 0 || readRawVarint32 == 1 || readRawVarint32 == 2) {
                    this.mode = readRawVarint32;
                }
            } else if (!byteReader.skipField(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void writeTo(ByteWriter output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        ItemMessage itemMessage = this.payload;
        if (itemMessage != null) {
            output.writeMessage(1, itemMessage);
        }
        int mode = this.mode;
        output.writeInt32(2, mode);
    }
}
