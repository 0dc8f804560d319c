/*
 * Protobuf helpers: a shared empty byte array and a counter for back-to-back repeats of a field.
 */
package app.protobuf;

import topstrip.Strings;

public abstract class ProtoUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Counts how many times tag occurs in a row, starting with the occurrence whose tag was just
     * read, then rewinds the reader to where it began so the caller can read them for real; three
     * consecutive entries with tag 10 give 3.
     */
    public static final int countRepeatedFields(ByteReader reader, int tag) {
        int position = reader.bufferPos - reader.bufferStart;
        reader.skipField(tag);
        int groupSize = 1;
        while (reader.readTag() == tag) {
            reader.skipField(tag);
            groupSize++;
        }
        int currentPos = reader.bufferPos - reader.bufferStart;
        if (position <= currentPos) {
            if (position >= 0) {
                reader.bufferPos = reader.bufferStart + position;
            } else {
                throw new IllegalArgumentException(Strings.concat("Bad position ", position));
            }
        } else {
            throw new IllegalArgumentException(Strings.builder("Position ", position, " is beyond current ").append(currentPos).toString());
        }
        return groupSize;
    }
}
