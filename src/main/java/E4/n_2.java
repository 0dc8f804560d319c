package E4;

/**
 * Parameters of a one-time (WOTS+) signature: a the digest size n, b the Winternitz parameter w,
 * c the number of hash chains, g the digest (O3.a).
 */
public final class n_2 {
    public final int a;
    public final int b;
    public final int c;
    public final Object g;

    public n_2(O3.a digest, int w) {
        this.g = digest;
        this.a = digest.getDigestSize();
        this.b = w;
        int logW = 31 - Integer.numberOfLeadingZeros(w);
        int len1 = (8 * this.a + logW - 1) / logW;
        int len2 = (31 - Integer.numberOfLeadingZeros(len1 * (w - 1))) / logW + 1;
        this.c = len1 + len2;
    }
}
