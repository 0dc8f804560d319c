package G9;

import java.util.LinkedHashMap;
import java.util.Map;

import remoteconfig.j_2;

/**
 * The load-balancing policies by name.
 */
public final class X_2 {
    private final Map<String, j_2> providers = new LinkedHashMap<>();

    public synchronized void a(String policyName, j_2 provider) {
        this.providers.put(policyName, provider);
    }

    /** The provider of policyName, null when none is registered. */
    public synchronized j_2 c(String policyName) {
        return this.providers.get(policyName);
    }
}
