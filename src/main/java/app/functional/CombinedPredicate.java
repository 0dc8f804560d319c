/*
 * Joins two ClickListener tests on the same argument into one test.
 */
package app.functional;

// Mode 0 combines both predicates with AND, any other mode with OR
public final class CombinedPredicate implements ClickListener {
    public final int mode;

    public final ClickListener first;

    public final ClickListener second;

    public CombinedPredicate(ClickListener first, ClickListener second, int i) {
        this.mode = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(Object obj) {
        switch (mode) {
            case 0:
                // && and || short-circuit, so second is not called when first alone settles the
                // result: first failing in AND mode, first passing in OR mode.
                return first.test(obj) && second.test(obj);
            default:
                return first.test(obj) || second.test(obj);
        }
    }
}
