package app.factories;

import app.construct.InstanceFactory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes an empty collection for an interface type, by kind: 27 set, 28 list, 29 concurrent map.
 */
public final class IndexedCreator implements InstanceFactory {
    private final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 27:
                return new LinkedHashSet<Object>();
            case 29:
                return new ConcurrentHashMap<Object, Object>();
            default:
                return new ArrayList<Object>();
        }
    }
}
