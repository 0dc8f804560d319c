package i2;

import app.connection.TvSessionHelper;

/**
 * Hears the events of a source (k1.a) for a session helper; kind 0 collects the names it is told of.
 */
public final class c {
    private final TvSessionHelper helper;
    private final int kind;

    public c(TvSessionHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    /** An event by name. */
    public void a(String name) {
        if (this.kind == 0) {
            ((java.util.Set<String>) this.helper.primary).add(name);
        }
    }
}
