package H3;

import kotlin.ResultKt;

/** Result unwrapping of a coroutine step and big-endian packing of an index. */
public final class d_2 {
    private d_2() {
    }

    // Rethrows the failure that a resumed coroutine step carries; a plain value passes.
    public static void G(Object result) {
        ResultKt.throwOnFailure(result);
    }

    // value as size bytes, most significant first (leading bytes zero).
    public static byte[] H(int size, long value) {
        byte[] out = new byte[size];
        for (int i = size - 1; i >= 0 && value != 0; i--) {
            out[i] = (byte) value;
            value >>>= 8;
        }
        return out;
    }
}
