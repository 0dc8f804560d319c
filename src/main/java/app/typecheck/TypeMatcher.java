package app.typecheck;

import app.types.ClassDescriptor;

/**
 * Tells whether two types count as the same.
 */
public interface TypeMatcher {

    boolean matches(ClassDescriptor c1, ClassDescriptor c2);
}
