package E4;

/**
 * Builds a one-time signature hash address (E4.l_2): c layer, b tree, e key pair, f chain, g hash step,
 * d key-or-mask.
 */
public final class k_2 {
    public int c;
    public long b;
    public int e;
    public int f;
    public int g;
    public int d;
}
