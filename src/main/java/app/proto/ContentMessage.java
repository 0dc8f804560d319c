/*
 * Protocol-buffer message carrying a single bytes field, content, as field 1. Each field-1
 * occurrence replaces the previous content and unknown fields are skipped. Reading ends at tag 0
 * or when skipField returns false. The field is written unconditionally.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;
import app.protobuf.ProtoUtil;
import output.ByteWriter;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class ContentMessage extends ProtoMessage {
    public byte[] content;

    public ContentMessage() {
        this.content = ProtoUtil.EMPTY_BYTES;
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        byte[] bytes = this.content;
        // Size is one tag byte plus the varint length plus the bytes, e.g. 50 bytes give 1 + 1 +
        // 50 = 52.
        return ByteWriter.computeRawVarint32Size(8) + ByteWriter.computeRawVarint32Size(bytes.length) + 0 + bytes.length;
    }

    @Override
    public final ProtoMessage mergeFrom(ByteReader byteReader) {
        while (true) {
            int readTag = byteReader.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                this.content = byteReader.readBytes();
            } else if (!byteReader.skipField(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void writeTo(ByteWriter output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        byte[] bytes = this.content;
        output.writeBytes(1, bytes);
    }
}
