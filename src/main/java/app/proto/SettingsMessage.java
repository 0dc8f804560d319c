/*
 * Four-field message: version (field 1, any varint), statusCode (field 2), quality (field 3) and
 * payload bytes (field 4). mergeFrom lets a later occurrence of a field replace an earlier one. It
 * keeps the current statusCode or quality when the read value is outside that field's accepted
 * set. getSerializedSize applies the same omission rules as writeTo, so the two agree.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;
import app.protobuf.ProtoUtil;
import output.ByteWriter;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.util.Arrays;

public final class SettingsMessage extends ProtoMessage {
    public int quality;
    public int statusCode;
    public byte[] payload;
    public int version;



    /**
     * Defaults are version 1, status 200 and quality 10. Quality 10 and a payload equal to
     * ProtoUtil.EMPTY_BYTES are left out when writing.
     */
    public SettingsMessage() {


        this.version = 1;
        this.statusCode = 200;
        this.quality = 10;

        this.payload = ProtoUtil.EMPTY_BYTES;
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int version = this.version;
        // Version is always counted: one byte for tag 8 plus the varint of the value, e.g. version
        // 1 gives 2 bytes.
        int versionSize = ByteWriter.computeRawVarint32Size(8) + ByteWriter.computeRawVarint32Size(version) + 0;
        int statusCode = this.statusCode;
        // statusCode is always included; the default 200 takes 1 tag byte and 2 varint bytes, 3 in
        // all.
        int size = versionSize + ByteWriter.computeInt32Size(2, statusCode);
        int quality = this.quality;
        if (quality != 10) {
            size += ByteWriter.computeInt32Size(3, quality);
        }
        // The payload is compared by content, so a separate array holding the same bytes as
        // ProtoUtil.EMPTY_BYTES is also left out.
        if (!Arrays.equals(this.payload, ProtoUtil.EMPTY_BYTES)) {
            byte[] bytes = this.payload;
            int tagSize = ByteWriter.computeRawVarint32Size(32);
            return U8.i_2.c(ByteWriter.computeRawVarint32Size(bytes.length), bytes.length, tagSize, size);
        }
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(ByteReader byteReader) {
        while (true) {
            int readTag = byteReader.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.version = byteReader.readRawVarint32();
            } else if (readTag == 16) {
                int readRawVarint32 = byteReader.readRawVarint32();
                // Only 200, 400, 401 and 402 are accepted; any other status leaves the field as it
                // was.
                if (readRawVarint32 == 200 || readRawVarint32 == 400 || readRawVarint32 == 401 || readRawVarint32 == 402) {
                    this.statusCode = readRawVarint32;
                }
            } else if (readTag == 24) {
                int qualityValue = byteReader.readRawVarint32();
                // Quality values outside the seven listed are ignored the same way, keeping the
                // previous value.
                if (qualityValue == 10 || qualityValue == 11 || qualityValue == 20 || qualityValue == 30 || qualityValue == 31 || qualityValue == 40 || qualityValue == 41) {
                    this.quality = qualityValue;
                }
            } else if (readTag == 34) {
                this.payload = byteReader.readBytes();
            } else if (!byteReader.skipField(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void writeTo(ByteWriter output) throws CodedOutputByteBufferNano.OutOfSpaceException {
        int version = this.version;
        // Version goes out as tag 8 followed by its raw varint, the two parts counted in
        // getSerializedSize.
        output.writeRawVarint32(8);
        output.writeRawVarint32(version);
        int statusCode = this.statusCode;
        output.writeInt32(2, statusCode);
        int quality = this.quality;
        if (quality != 10) {
            output.writeInt32(3, quality);
        }
        if (!Arrays.equals(this.payload, ProtoUtil.EMPTY_BYTES)) {
            output.writeBytes(4, this.payload);
        }
    }
}
