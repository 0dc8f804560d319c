package S2;

import E4.n_2;

/**
 * A one-time signature public key: the ends of its hash chains under its parameters.
 */
public final class L_2 {
    public final n_2 a;
    public final byte[][] b;

    public L_2(n_2 params, byte[][] chains) {
        this.a = params;
        this.b = chains;
    }
}
