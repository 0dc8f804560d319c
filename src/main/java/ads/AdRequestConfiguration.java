/*
 * Exposes request settings: test mode, keyword set, family design and child-directed tagging.
 */
package ads;

import java.util.Set;

public interface AdRequestConfiguration {
    boolean isTesting();

    Set getKeywords();

    boolean isDesignedForFamilies();

    int taggedForChildDirectedTreatment();
}
