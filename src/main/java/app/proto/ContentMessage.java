package app.proto;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class ContentMessage extends R4.c {
    public byte[] content;

    public ContentMessage() {
        this.content = R4.d_2.a;
        this.a = -1;
    }

    @Override
    public final int a() {
        byte[] bytes = this.content;
        // Content is always counted, even when it equals the default array. d writes it
        // unconditionally, so the two agree.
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
                // A later field 1 replaces the previous content instead of appending to it.
                this.content = byteReader.a();
            } else if (!byteReader.h(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void d(v.g_2 output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        byte[] bytes = this.content;
        output.m(1, bytes);
    }
}
