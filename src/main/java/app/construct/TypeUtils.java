package app.construct;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Helpers of reflected types.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /** type in the form that compares equal to every other form of it: a plain array class for an array of a class. */
    public static Type canonicalize(Type type) {
        if (type instanceof GenericArrayType) {
            Type component = canonicalize(((GenericArrayType) type).getGenericComponentType());
            if (component instanceof Class) {
                return Array.newInstance((Class) component, 0).getClass();
            }
        }
        return type;
    }

    /** The class of type: its raw class, Object for a type variable or wildcard. */
    public static Class<?> rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawTypeOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        throw new IllegalArgumentException("Unexpected type: " + type);
    }
}
