/*
 * Protocol-buffer message holding one bytes field, number 1. mergeFrom overwrites data on each
 * field-1 occurrence, so the last one wins. It skips other fields and stops at tag 0 or when
 * skipField returns false. writeTo emits the field even for an empty array.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;
import app.protobuf.ProtoUtil;
import output.ByteWriter;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class BytesMessage extends ProtoMessage {
    public byte[] data;

    public BytesMessage() {
        this.data = ProtoUtil.EMPTY_BYTES;
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        byte[] bytes = this.data;
        // One tag byte, the varint length, then the bytes: a 200-byte array gives 1 + 2 + 200 =
        // 203.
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
                this.data = byteReader.readBytes();
            } else if (!byteReader.skipField(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void writeTo(ByteWriter output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        byte[] bytes = this.data;
        output.writeBytes(1, bytes);
    }
}
