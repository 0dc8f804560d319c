package casting;

import java.util.Arrays;

/**
 * Base of the array wrappers of app.codec.arrays: they hold a copy of the array they are given.
 */
public abstract class CastHelper {
    public static byte[] copyBytes(byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }

    public static short[] copyShorts(short[] shorts) {
        return Arrays.copyOf(shorts, shorts.length);
    }
}
