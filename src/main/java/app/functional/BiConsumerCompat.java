/*
 * A two-argument callback over untyped Object arguments that returns nothing.
 */
package app.functional;

public interface BiConsumerCompat {
    void accept(Object obj, Object obj2);
}
