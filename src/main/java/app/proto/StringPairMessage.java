/*
 * Message with title (field 1) and subtitle (field 2) strings. Title is always written, even when
 * empty, while subtitle is written only when non-empty. getSerializedSize and writeTo follow the
 * same rule. mergeFrom keeps the last value of each field and skips unknown ones.
 */
package app.proto;

import app.protobuf.ProtoMessage;
import app.protobuf.ByteReader;
import output.ByteWriter;

public final class StringPairMessage extends ProtoMessage {
    public String subtitle;
    public String title;

    public StringPairMessage() {
        this.title = "";
        this.subtitle = "";
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        String str = this.title;
        int tagSize = ByteWriter.computeRawVarint32Size(8);
        int titleLength = ByteWriter.encodedLength(str);
        int lengthSize = ByteWriter.computeRawVarint32Size(titleLength);
        // Title is counted unconditionally: an encoded length of 3 gives 1 + 1 + 3 = 5 bytes.
        int size = tagSize + lengthSize + titleLength + 0;
        if (!this.subtitle.equals("")) {
            String str2 = this.subtitle;
            int tagSize2 = ByteWriter.computeRawVarint32Size(16);
            int subtitleLength = ByteWriter.encodedLength(str2);
            int lengthSize2 = ByteWriter.computeRawVarint32Size(subtitleLength);
            // A subtitle with encoded length 4 adds 1 + 1 + 4 = 6 bytes to the title's size, 11 in
            // the example above.
            return size + tagSize2 + lengthSize2 + subtitleLength;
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
            if (readTag == 10) {
                this.title = byteReader.readString();
            } else if (readTag == 18) {
                this.subtitle = byteReader.readString();
            } else if (!byteReader.skipField(readTag)) {
                return this;
            }
        }
    }
    @Override
    public final void writeTo(ByteWriter output) {
        String str = this.title;
        output.writeString(1, str);
        if (!this.subtitle.equals("")) {
            String str2 = this.subtitle;
            output.writeString(2, str2);
        }
    }
}
