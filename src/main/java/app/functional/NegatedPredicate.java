/*
 * Wraps one ClickListener test and returns its opposite for every argument.
 */
package app.functional;

public final class NegatedPredicate implements ClickListener {
    public final ClickListener predicate;

    public NegatedPredicate(ClickListener predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        return !predicate.test(obj);
    }
}
