package app.construct;

import java.util.LinkedHashMap;

/**
 * Makes maps with string keys, in insertion order.
 */
public final class StringMapFactory implements InstanceFactory {

    @Override
    public Object construct() {
        return new LinkedHashMap<String, Object>();
    }
}
