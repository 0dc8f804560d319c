package w4;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * One frame of the pairing wire: a the sender's name, b the version, c the flag byte, d the payload.
 */
public final class a {
    public final String a;
    public final int b;
    public final byte c;
    public final byte[] d;

    public a(String name, int version, byte flag, byte[] payload) {
        this.a = name;
        this.b = version;
        this.c = flag;
        this.d = payload;
    }

    /** Reads exactly count bytes. */
    public static byte[] a(int count, InputStream input) throws IOException {
        byte[] bytes = new byte[count];
        int offset = 0;
        while (offset < count) {
            int read = input.read(bytes, offset, count - offset);
            if (read < 0) {
                throw new EOFException("Stream ended after " + offset + " of " + count + " bytes");
            }
            offset += read;
        }
        return bytes;
    }
}
