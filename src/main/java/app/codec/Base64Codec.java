package app.codec;

import java.util.Base64;

/**
 * Base64 text of the pairing secret and of the values that make up its hash.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    /**
     * @throws IllegalArgumentException when the text is not Base64.
     */
    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text.trim());
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Checks that a value going into the secret hash is present and returns its Base64 text.
     */
    public static String validate(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("Missing value");
        }
        return encode(bytes);
    }
}
