package G9;

import java.util.List;

/**
 * Addresses a name resolved to: a the addresses, b their attributes, c the load-balancing config.
 */
public final class S_2 {
    public final List a;
    public final c b;
    public final Object c;

    public S_2(List addresses, c attributes, Object config) {
        this.a = addresses;
        this.b = attributes;
        this.c = config;
    }
}
