package app.reflectmeta;

import app.construct.TypeUtils;

import java.lang.reflect.Type;

/**
 * A reflected type and its raw class.
 */
public final class TypeDescriptor {
    public final Type type;
    public final Class rawType;

    public TypeDescriptor(Type type) {
        this.type = TypeUtils.canonicalize(type);
        this.rawType = TypeUtils.rawTypeOf(this.type);
    }
}
