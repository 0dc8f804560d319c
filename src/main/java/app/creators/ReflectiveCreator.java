package app.creators;

import app.construct.InstanceFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Makes instances without calling a constructor, through the runtime's Unsafe (kind 8).
 */
public final class ReflectiveCreator implements InstanceFactory {
    private final Object owner;
    private final Class type;
    private final int kind;

    public ReflectiveCreator(Object owner, Class type, int kind) {
        this.owner = owner;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
            return allocate.invoke(field.get(null), this.type);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + this.type
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
