package G9;

import java.util.Collections;
import java.util.Map;

/**
 * Attributes of resolved addresses; b is the empty set.
 */
public final class c {
    public static final c b = new c(Collections.emptyMap());

    public final Map<String, Object> a;

    public c(Map<String, Object> values) {
        this.a = values;
    }
}
