package app.shared;

import app.construct.InstanceFactory;

import java.util.ArrayDeque;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Makes an empty collection for an interface type, by kind: 26 sorted set, 27 queue, 28 concurrent
 * navigable map, 29 sorted map.
 */
public final class SwitchFactory implements InstanceFactory {
    private final int kind;

    public SwitchFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 26:
                return new TreeSet<Object>();
            case 27:
                return new ArrayDeque<Object>();
            case 28:
                return new ConcurrentSkipListMap<Object, Object>();
            default:
                return new TreeMap<Object, Object>();
        }
    }
}
