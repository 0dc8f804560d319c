package app.checks;

import java.util.List;
import java.util.Objects;

/**
 * Argument checks of the reflection code.
 */
public final class Checks {

    private Checks() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void requireNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Throws when the list of reflection access filters, or one of them, is null. */
    public static void checkFilters(List filters) {
        requireNotNull(filters, "filters");
        for (Object filter : filters) {
            requireNotNull(filter, "filter");
        }
    }
}
