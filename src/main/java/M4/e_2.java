package M4;

import remoteconfig.j_2;

/**
 * A polynomial over GF(2^m) (field a): b its degree (-1 for zero), c its coefficients from the lowest.
 */
public final class e_2 {
    public b_2 a;
    public int b;
    public int[] c;

    public e_2() {
    }

    public e_2(b_2 field, int[] coefficients) {
        this.a = field;
        int degree = b(coefficients);
        this.c = new int[degree == -1 ? 1 : degree + 1];
        System.arraycopy(coefficients, 0, this.c, 0, this.c.length);
        c();
    }

    /** The degree of coefficients, -1 when all are zero. */
    public static int b(int[] coefficients) {
        int degree = coefficients.length - 1;
        while (degree >= 0 && coefficients[degree] == 0) {
            degree--;
        }
        return degree;
    }

    /** The sum of two coefficient arrays. */
    public int[] a(int[] x, int[] y) {
        int[] longer = x.length < y.length ? y : x;
        int[] shorter = x.length < y.length ? x : y;
        int[] result = longer.clone();
        for (int i = shorter.length - 1; i >= 0; i--) {
            result[i] ^= shorter[i];
        }
        return result;
    }

    /** Recomputes the degree. */
    public void c() {
        this.b = b(this.c);
    }

    /** The coefficient of x^index. */
    public int d(int index) {
        return index < 0 || index > this.b ? 0 : this.c[index];
    }

    /** coefficients times the field element. */
    public int[] f(int element, int[] coefficients) {
        int degree = b(coefficients);
        if (degree == -1 || element == 0) {
            return new int[1];
        }
        int[] result = new int[degree + 1];
        for (int i = degree; i >= 0; i--) {
            result[i] = j_2.S0(coefficients[i], element, this.a.b);
        }
        return result;
    }
}
