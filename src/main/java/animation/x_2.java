package animation;

/**
 * Compares two constants numbered from 1.
 */
public final class x_2 {

    private x_2() {
    }

    public static boolean b(int value, int constant) {
        if (value == 0) {
            throw null;
        }
        return value == constant;
    }
}
