package remoteconfig;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks and equality of the Kotlin runtime, a list builder, and the array and GF(2)
 * polynomial helpers of the Rainbow keys and the session code; an instance is a load-balancing
 * policy's provider.
 */
public abstract class j_2 {
    protected j_2() {
    }

    // As a load-balancing policy's provider: the balancer it makes for a channel's helper.
    public abstract Object U0(I9.f1_2 helper);

    // Argument check of a non-null parameter.
    public static void w(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    // Check of a platform call's result that is used as non-null.
    public static void v(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void t(Object value) {
        Intrinsics.checkNotNull(value);
    }

    // Thrown when a lateinit property is read before it was set.
    public static void t1(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static ArrayList i(Object[] elements) {
        return new ArrayList(Arrays.asList(elements));
    }

    // Element-wise equality of two matrices.
    public static boolean Z(short[][] first, short[][] second) {
        return Arrays.deepEquals(first, second);
    }

    public static boolean Y(short[] first, short[] second) {
        return Arrays.equals(first, second);
    }

    // Deep copy of a matrix; null stays null.
    public static short[][] I(short[][] matrix) {
        if (matrix == null) {
            return null;
        }
        short[][] copy = new short[matrix.length][];
        for (int row = 0; row < matrix.length; row++) {
            copy[row] = matrix[row] == null ? null : matrix[row].clone();
        }
        return copy;
    }

    public static short[] G(short[] vector) {
        return vector == null ? null : vector.clone();
    }

    // Product of the GF(2) polynomials a and b reduced modulo r (bits are coefficients).
    public static int S0(int a, int b, int r) {
        int result = 0;
        int degree = 31 - Integer.numberOfLeadingZeros(r);
        int shifted = a;
        if (degree >= 0) {
            shifted = reduce(a, r, degree);
        }
        while (b != 0) {
            if ((b & 1) != 0) {
                result ^= shifted;
            }
            b >>>= 1;
            shifted <<= 1;
            if (degree >= 0) {
                shifted = reduce(shifted, r, degree);
            }
        }
        return result;
    }

    private static int reduce(int value, int r, int degree) {
        while (value != 0 && 31 - Integer.numberOfLeadingZeros(value) >= degree) {
            value ^= r << ((31 - Integer.numberOfLeadingZeros(value)) - degree);
        }
        return value;
    }
}
