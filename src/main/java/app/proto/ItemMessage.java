package app.proto;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class ItemMessage extends R4.c {
    public static volatile ItemMessage[] _emptyArray;
    public int count;
    public int kind;

    public ItemMessage() {
        this.kind = 0;
        this.count = 0;
        this.a = -1;
    }

    /**
     * One shared zero-length array, created under double-checked locking. The volatile field makes
     * the published array visible to other threads.
     */
    public static ItemMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (R4.b_2.b) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    @Override
    public final int a() {
        int kind = this.kind;
        int kindSize = v.g_2.f(1, kind);
        int count = this.count;
        // Field 2 is sized by hand as raw tag 16 plus the count, matching the two raw writes in d.
        // Count is included even when 0.
        int tagSize = v.g_2.h(16);
        return v.g_2.h(count) + tagSize + kindSize;
    }

    @Override
    public final R4.c b(R4.a byteReader) {
        while (true) {
            int readTag = byteReader.g();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                int readRawVarint32 = byteReader.e();
                // Kind values outside 0 to 4 are ignored, leaving the previous kind. Count is
                // accepted as read.
                if (readRawVarint32 == 0 || readRawVarint32 == 1 || readRawVarint32 == 2 || readRawVarint32 == 3 || readRawVarint32 == 4) {
                    this.kind = readRawVarint32;
                }
            } else if (readTag == 16) {
                this.count = byteReader.e();
            } else if (!byteReader.h(readTag)) {
                return this;
            }
        }
    }

    @Override
    public final void d(v.g_2 output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        int kind = this.kind;
        output.n(1, kind);
        int count = this.count;
        // Tag 16 is field 2 as a varint, written raw and always, even for a count of 0.
        output.q(16);
        output.q(count);
    }
}
