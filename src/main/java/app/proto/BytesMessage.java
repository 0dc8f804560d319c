package app.proto;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class BytesMessage extends R4.c {
    public byte[] data;

    public BytesMessage() {
        this.data = R4.d_2.a;
        this.a = -1;
    }

    @Override
    public final int a() {
        byte[] bytes = this.data;
        // Data is always counted, even when it equals the default array: tag, length, then the
        // bytes. d writes it unconditionally too.
        int size = v.g_2.h(8) + v.g_2.h(bytes.length) + 0 + bytes.length;
        return size;
    }

    @Override
    public final R4.c b(R4.a byteReader) {
        while (true) {
            int readTag = byteReader.g();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // A repeated field 1 replaces the data rather than concatenating it.
                this.data = byteReader.a();
            } else if (!byteReader.h(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void d(v.g_2 output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        byte[] bytes = this.data;
        output.m(1, bytes);
    }
}
