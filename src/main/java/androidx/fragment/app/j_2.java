package androidx.fragment.app;

/** Steps of the generated hashCode of data classes and a three-part string join. */
public final class j_2 {
    private j_2() {
    }

    // (acc + hash of value) * multiplier; a null value hashes to 0.
    public static int d(String value, int acc, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int c(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static String m(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
