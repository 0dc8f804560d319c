package app.proto;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.util.Arrays;

public final class SettingsMessage extends R4.c {
    public int quality;
    public int statusCode;
    public byte[] payload;
    public int version;



    /**
     * Defaults are version 1, status 200 and quality 10. Quality 10 and a payload equal to
     * R4.d_2.a are left out when writing.
     */
    public SettingsMessage() {


        this.version = 1;
        this.statusCode = 200;
        this.quality = 10;

        this.payload = R4.d_2.a;
        this.a = -1;
    }

    @Override
    public final int a() {
        int version = this.version;
        // Version (field 1) and status (field 2) are always counted, even at their defaults,
        // because d writes both unconditionally.
        int versionSize = v.g_2.h(8) + v.g_2.h(version) + 0;
        int statusCode = this.statusCode;
        int size = versionSize + v.g_2.f(2, statusCode);
        int quality = this.quality;
        if (quality != 10) {
            size += v.g_2.f(3, quality);
        }
        // Compared by content with Arrays.equals, so a separate array holding the same bytes is
        // also left out.
        if (!Arrays.equals(this.payload, R4.d_2.a)) {
            byte[] bytes = this.payload;
            int tagSize = v.g_2.h(32);
            return U8.i_2.c(v.g_2.h(bytes.length), bytes.length, tagSize, size);
        }
        return size;
    }

    @Override
    public final R4.c b(R4.a byteReader) {
        while (true) {
            int readTag = byteReader.g();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.version = byteReader.e();
            } else if (readTag == 16) {
                int readRawVarint32 = byteReader.e();
                // Status values other than 200, 400, 401 and 402 are ignored; the field keeps its
                // previous value.
                if (readRawVarint32 == 200 || readRawVarint32 == 400 || readRawVarint32 == 401 || readRawVarint32 == 402) {
                    this.statusCode = readRawVarint32;
                }
            } else if (readTag == 24) {
                int qualityValue = byteReader.e();
                // Only the listed quality values are accepted. Any other value leaves quality
                // unchanged.
                if (qualityValue == 10 || qualityValue == 11 || qualityValue == 20 || qualityValue == 30 || qualityValue == 31 || qualityValue == 40 || qualityValue == 41) {
                    this.quality = qualityValue;
                }
            } else if (readTag == 34) {
                this.payload = byteReader.a();
            } else if (!byteReader.h(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void d(v.g_2 output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        int version = this.version;
        // Tag 8 is field 1 as a varint, written raw to match the size computed in a.
        output.q(8);
        output.q(version);
        int statusCode = this.statusCode;
        output.n(2, statusCode);
        int quality = this.quality;
        if (quality != 10) {
            output.n(3, quality);
        }
        if (!Arrays.equals(this.payload, R4.d_2.a)) {
            output.m(4, this.payload);
        }
    }
}
