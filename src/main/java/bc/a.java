package bc;

import org.jose4j.jwa.Algorithm;

/**
 * A jose4j algorithm as the algorithm factory registers it: a() its identifier, e() whether it is available.
 */
public interface a extends Algorithm {

    default String a() {
        return getAlgorithmIdentifier();
    }

    default boolean e() {
        return isAvailable();
    }
}
