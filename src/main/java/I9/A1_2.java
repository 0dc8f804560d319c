package I9;

/**
 * The settings a delayed stream passes on: b the largest inbound message, S half-closed, n the
 * decompressor option.
 */
public final class A1_2 {
    public int b;
    public boolean S;
    public G9.n_2 n;

    public void m(G9.n_2 option) {
        this.n = option;
    }
}
