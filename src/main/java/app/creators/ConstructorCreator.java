package app.creators;

import app.construct.InstanceFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Makes instances with a no-argument constructor (kind 4).
 */
public final class ConstructorCreator implements InstanceFactory {
    private final Constructor constructor;
    private final int kind;

    public ConstructorCreator(Constructor constructor, int kind) {
        this.constructor = constructor;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        try {
            return this.constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Failed to invoke constructor '" + this.constructor + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + this.constructor + "' with no args", e.getCause());
        }
    }
}
