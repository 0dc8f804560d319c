/*
 * Two-field message, kind (field 1, varint) and count (field 2, varint), always written together.
 * It also provides a lazily created shared empty array used as the default for repeated
 * ItemMessage fields. mergeFrom keeps the previous kind when the read value is outside 0 to 4,
 * accepts any count and skips unknown fields.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;
import com.google.protobuf.nano.InternalNano;
import output.ByteWriter;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class ItemMessage extends ProtoMessage {
    public static volatile ItemMessage[] _emptyArray;
    public int count;
    public int kind;

    public ItemMessage() {
        this.kind = 0;
        this.count = 0;
        this.cachedSize = -1;
    }

    /**
     * Double-checked lazy init: the volatile field lets readers see the finished array without
     * locking, and the second null check under the lock stops two threads from each creating one.
     */
    public static ItemMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public final int getSerializedSize() {
        int kind = this.kind;
        int kindSize = ByteWriter.computeInt32Size(1, kind);
        int count = this.count;
        int tagSize = ByteWriter.computeRawVarint32Size(16);
        // Field 1 via computeInt32Size, one byte for tag 16, then the varint of count; e.g. kind 2
        // and count 300 give 2 + 1 + 2 = 5 bytes.
        return ByteWriter.computeRawVarint32Size(count) + tagSize + kindSize;
    }

    @Override
    public final ProtoMessage mergeFrom(ByteReader byteReader) {
        while (true) {
            int readTag = byteReader.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                int readRawVarint32 = byteReader.readRawVarint32();
                if (readRawVarint32 == 0 || readRawVarint32 == 1 || readRawVarint32 == 2 || readRawVarint32 == 3 || readRawVarint32 == 4) {
                    this.kind = readRawVarint32;
                }
            } else if (readTag == 16) {
                this.count = byteReader.readRawVarint32();
            } else if (!byteReader.skipField(readTag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(ByteWriter output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        int kind = this.kind;
        output.writeInt32(1, kind);
        int count = this.count;
        // Tag 16 (field 2, varint) is written by hand followed by the raw count, the same two
        // pieces getSerializedSize counts.
        output.writeRawVarint32(16);
        output.writeRawVarint32(count);
    }
}
