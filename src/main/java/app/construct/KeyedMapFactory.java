package app.construct;

import java.util.LinkedHashMap;

/**
 * Makes maps with keys of any type, in insertion order (kind 0).
 */
public final class KeyedMapFactory implements InstanceFactory {
    private final int kind;

    public KeyedMapFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return new LinkedHashMap<Object, Object>();
    }
}
