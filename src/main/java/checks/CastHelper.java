package checks;

/** Checks a registered listener before the caller fails on it. */
public final class CastHelper {
    private CastHelper() {
    }

    public static void check(Object listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
    }
}
