package app.task2;

import H3.d_2;

/**
 * The keyed hash functions of a one-time signature over a digest of b bytes: a is PRF(key, address),
 * d the hash of a key and input under a fixed domain value.
 */
public final class I_2 {
    public final int b;
    private final O3.a digest;

    public I_2(int digestSize, O3.a digest) {
        this.b = digestSize;
        this.digest = digest;
    }

    /** PRF: the hash of key and a 32-byte address under domain value 3. */
    public byte[] a(byte[] key, byte[] address) {
        if (key.length != this.b) {
            throw new IllegalArgumentException("wrong key length");
        }
        if (address.length != 32) {
            throw new IllegalArgumentException("wrong address length");
        }
        return d(key, 3, address);
    }

    /** The hash of the domain value (b bytes, big-endian), key and input. */
    public byte[] d(byte[] key, int fixedValue, byte[] input) {
        byte[] prefix = d_2.H(this.b, fixedValue);
        this.digest.update(prefix, 0, prefix.length);
        this.digest.update(key, 0, key.length);
        this.digest.update(input, 0, input.length);
        byte[] out = new byte[this.b];
        this.digest.doFinal(out, 0);
        return out;
    }
}
