/*
 * A two-argument function over untyped Object arguments, returning an Object.
 */
package app.functional;

public interface BiFunctionCompat {
    Object apply(Object obj, Object obj2);
}
