package M4;

import remoteconfig.j_2;

/**
 * The finite field GF(2^a) over the field polynomial b.
 */
public final class b_2 {
    public final int a;
    public final int b;

    public b_2(int degree, int polynomial) {
        this.a = degree;
        this.b = polynomial;
    }

    /** The multiplicative inverse of element (x^(2^a - 2)). */
    public int a(int element) {
        int result = 1;
        int square = element;
        for (int i = 1; i < this.a; i++) {
            square = j_2.S0(square, square, this.b);
            result = j_2.S0(result, square, this.b);
        }
        return result;
    }

    /** Whether element is an element of this field. */
    public boolean b(int element) {
        return this.a == 31 ? element >= 0 : element >= 0 && element < 1 << this.a;
    }
}
