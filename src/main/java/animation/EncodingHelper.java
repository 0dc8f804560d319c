package animation;

import java.io.Closeable;

/**
 * Small lookups: the number of a pairing secret encoding, the position of a numbered constant, and
 * closing a caller that waits no more.
 */
public final class EncodingHelper {

    /** Encodings by number; the pairing secret is typed as Base64 (3). */
    private static final String[] ENCODINGS = {"unknown", "alphanumeric", "numeric", "base64", "qrcode"};

    private EncodingHelper() {
    }

    public static int getEncodingType(String name) {
        for (int i = 0; i < ENCODINGS.length; i++) {
            if (ENCODINGS[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    public static String getEncodingName(int type) {
        return ENCODINGS[type];
    }

    /**
     * Constants numbered from 1 map to the positions 0, 1, 2...
     */
    public static int d(int number) {
        if (number == 0) {
            throw new IllegalArgumentException("No constant numbered 0");
        }
        return number - 1;
    }

    public static int ordinal(int number) {
        return d(number);
    }

    public static void close(Object caller) {
        if (caller instanceof Closeable) {
            try {
                ((Closeable) caller).close();
            } catch (Exception ignored) {
            }
        }
    }
}
