package app.storage.support;

import app.resolver.Message;

import android.os.Bundle;
import android.view.inputmethod.ExtractedText;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public abstract class BundleParser {

    public static final short typeSizes[] = new short[37];

    static {
        typeSizes[0] = 12;
        typeSizes[2] = 16;
        typeSizes[3] = 5;
        typeSizes[5] = 0;
        typeSizes[6] = 0;
        typeSizes[7] = 0;
        typeSizes[8] = 4;
        typeSizes[9] = 1;
        typeSizes[10] = 1;
    }

    public static String readString(final ByteBuffer b) {

        if (b.get() != 0x0) {

            return null;

        }

        int size = b.getInt();

        if (size < 0 || size > b.remaining()) {

            throw new BufferUnderflowException();

        }

        final byte[] encoded = new byte[size];

        b.get(encoded, 0, size);

        return new String(encoded);

    }

    public static ExtractedText readExtractedText(ByteBuffer b) {

        Integer v = (b.get() != 0x0 ? 1 : null);

        if (v != null) {

            return null;

        }

        ExtractedText extractedText = new ExtractedText();

        extractedText.text = readString(b);
        extractedText.startOffset = b.getInt();
        extractedText.partialStartOffset = b.getInt();
        extractedText.partialEndOffset = b.getInt();
        extractedText.selectionStart = b.getInt();
        extractedText.selectionEnd = b.getInt();
        extractedText.flags = b.getInt();

        return extractedText;

    }

    /**
     * Reads typed key/value entries into the bundle.
     *
     * @return the low header byte (1 to 4) on success, or -10 for a bad header or entry type.
     */

    public static int readBundle(ByteBuffer parcel, Bundle bundle) {

        int count;

        int length = parcel.getInt();

        if ((length & 0xFFFF0000) != 0x00FB0000 &&
                (length & 0xFFFF0000) != 0x03E90000) {

            return -10;

        }

        if ((count = length & 0x000000FF) > 0 && count <= 0x4) {

            short size = parcel.getShort();

            if (size < 0 || size > parcel.remaining()) {

                return -10;

            }

            byte[] mapDataTypes = new byte[size];

            parcel.get(mapDataTypes);

            for (short b = 0; b < size; b++) {

                String mapKey = readString(parcel).toString();

                switch (mapDataTypes[b]) {
                    case 0: {

                        bundle.putByte(mapKey, parcel.get());

                        break;

                    }
                    case 1: {

                        bundle.putShort(mapKey, parcel.getShort());

                        break;

                    }
                    case 2: {

                        bundle.putInt(mapKey, parcel.getInt());

                        break;

                    }
                    case 3: {

                        bundle.putLong(mapKey, parcel.getLong());

                        break;

                    }
                    case 4: {

                        bundle.putFloat(mapKey, parcel.getFloat());

                        break;

                    }
                    case 5: {

                        bundle.putBoolean(mapKey, parcel.get() == 0x1);

                        break;

                    }
                    case 6: {

                        bundle.putString(mapKey, readString(parcel).toString());

                        break;

                    }
                    default: {      // Invalid

                        return -10;

                    }
                }

            }

        }
        else {

            return -10;

        }

        return count;

    }

    /* Reads a 4-byte header whose bytes 2 and 3 hold the payload length, then the payload. */
    public static int readHeader(InputStream inputStream, byte[] byteBuffer) throws IOException {

        if (byteBuffer.length < 4) {

            return -2;

        }

        int offset = 0;

        int length = 4;

        int read;

        int c = length;

        while (offset < 4 && c > 0) {

            if ((read = inputStream.read(byteBuffer, offset, c)) < 0) {

                offset = -5;

                break;

            }

            offset += read;
            c -= read;

        }

        if (-5 == offset) {

            return -5;

        }

        length = (short) (((int) byteBuffer[2] & 0xFF) << 8 | ((int) byteBuffer[3] & 0xFF));

        boolean allocated = false;

        if (byteBuffer.length < length + 4) {

            byteBuffer = new byte[length + 4];

            allocated = true;

        }

        /*      Receive buffer   */

        offset = 0;

        c = length;

        while (offset < length && c > 0) {

            if ((read = inputStream.read(byteBuffer, offset + 4, c)) < 0) {

                return -5;

            }

            offset += read;
            c -= read;

        }

        if (-5 == offset) {

            return -5;

        }

        if (allocated) {    // caller's buffer was too small

            return -2;

        }

        return length + 4;

    }

    public void onStatus(int status) { }

    public void onValue(int resource, long value) { }

    public void onTimestamp(long sequence) { }

    public void onDuration(long duration) { }

    public void onLevel(int level) { }

    public void onRange(int timestamp, long start, long end) { }

    public void onMark(long gamma) { }

    public void onSpan(long span) { }

    public void onMessage(Message message) { }

}
