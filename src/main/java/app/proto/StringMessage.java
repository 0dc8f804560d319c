/*
 * Message with one string field, text (field 1), which is left out entirely when empty. mergeFrom
 * lets the last field-1 value win and skips the rest.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;
import output.ByteWriter;

public final class StringMessage extends ProtoMessage {
    public String text;

    public StringMessage() {
        this.text = "";
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        // An empty text adds no bytes; otherwise the size is 1 tag byte, the varint of the encoded
        // length and the encoded bytes, e.g. an encoded length of 5 gives 1 + 1 + 5 = 7.
        if (!this.text.equals("")) {
            String str = this.text;
            int tagSize = ByteWriter.computeRawVarint32Size(8);
            int textLength = ByteWriter.encodedLength(str);
            int lengthSize = ByteWriter.computeRawVarint32Size(textLength);
            return tagSize + lengthSize + textLength + 0;
        }
        return 0;
    }

    @Override
    public final ProtoMessage mergeFrom(ByteReader byteReader) {
        while (true) {
            int readTag = byteReader.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                this.text = byteReader.readString();
            } else if (!byteReader.skipField(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void writeTo(ByteWriter output) {
        // Same emptiness test as getSerializedSize, so the computed size and the written bytes
        // agree.
        if (!this.text.equals("")) {
            String str = this.text;
            output.writeString(1, str);
        }
    }
}
