package I9;

import G9.X_2;

/**
 * A chosen load-balancing policy: a the registry to find it in, b its name.
 */
public final class s_2 {
    public final X_2 a;
    public final String b;

    public s_2(X_2 registry, String policyName) {
        this.a = registry;
        this.b = policyName;
    }
}
