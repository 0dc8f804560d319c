package app.construct;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Makes empty enum collections of type: kind 0 an EnumSet, 1 an EnumMap.
 */
public final class EnumFactory implements InstanceFactory {
    private final Type type;
    private final int kind;

    public EnumFactory(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        if (!(this.type instanceof ParameterizedType)) {
            throw new IllegalStateException("Invalid EnumSet or EnumMap type: " + this.type);
        }
        Type element = ((ParameterizedType) this.type).getActualTypeArguments()[0];
        if (!(element instanceof Class)) {
            throw new IllegalStateException("Invalid enum type: " + this.type);
        }
        return this.kind == 0 ? EnumSet.noneOf((Class) element) : new EnumMap((Class) element);
    }
}
