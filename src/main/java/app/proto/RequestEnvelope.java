package app.proto;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

public final class RequestEnvelope extends R4.c {
    public int mode;
    public ItemMessage payload;

    public RequestEnvelope() {
        this.payload = null;
        this.mode = 0;
        this.a = -1;
    }
    @Override
    public final int a() {
        ItemMessage itemMessage = this.payload;
        // The payload counts only when present. Mode is always counted, even at 0, matching d,
        // which writes mode unconditionally.
        int payloadSize = itemMessage != null ? v.g_2.g(1, itemMessage) + 0 : 0;
        int mode = this.mode;
        return v.g_2.f(2, mode) + payloadSize;
    }
    @Override
    public final R4.c b(R4.a byteReader) {
        while (true) {
            int readTag = byteReader.g();
            if (readTag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited. An existing payload is read into rather than
            // replaced.
            if (readTag == 10) {
                if (this.payload == null) {
                    this.payload = new ItemMessage();
                }
                byteReader.b(this.payload);
            } else if (readTag == 16) {
                int readRawVarint32 = byteReader.e();
                // Mode values outside 0 to 2 are dropped, and the previous mode is kept.
                if (readRawVarint32 == 0 || readRawVarint32 == 1 || readRawVarint32 == 2) {
                    this.mode = readRawVarint32;
                }
            } else if (!byteReader.h(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void d(v.g_2 output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        ItemMessage itemMessage = this.payload;
        if (itemMessage != null) {
            output.o(1, itemMessage);
        }
        int mode = this.mode;
        output.n(2, mode);
    }
}
