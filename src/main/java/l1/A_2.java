package l1;

/**
 * A measurement feature flag: a its name, b its value when nothing overrides it.
 */
public final class A_2 {
    /** Bundles persist int and long arrays. */
    public static final A_2 G0 = new A_2("measurement.persisted_bundle_arrays", true);

    public final String a;
    public final boolean b;

    public A_2(String name, boolean defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
