package app.functional;

/**
 * A test on an object, which the predicates of this package combine.
 */
public interface ClickListener {
    boolean test(Object obj);
}
