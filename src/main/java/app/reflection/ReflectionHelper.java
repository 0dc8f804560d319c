package app.reflection;

import app.schema.SchemaAccessor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reflection helpers: ACCESSOR tells records apart where the runtime has them.
 */
public final class ReflectionHelper {
    public static final SchemaAccessor ACCESSOR = type -> {
        try {
            Method isRecord = Class.class.getMethod("isRecord");
            return (Boolean) isRecord.invoke(type);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    };

    private ReflectionHelper() {
    }

    /** The constructor as Class#Class(ParamType, ...). */
    public static String describe(Constructor<?> constructor) {
        StringBuilder builder = new StringBuilder(constructor.getDeclaringClass().getName()).append('#')
                .append(constructor.getDeclaringClass().getSimpleName()).append('(');
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(parameters[i].getSimpleName());
        }
        return builder.append(')').toString();
    }
}
