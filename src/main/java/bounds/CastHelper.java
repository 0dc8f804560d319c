package bounds;

/**
 * Bounds checks for copying part of an array.
 */
public final class CastHelper {

    private CastHelper() {
    }

    public static void checkRangeEnd(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
