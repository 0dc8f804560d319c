/*
 * Applies a two-argument function and passes its result through a one-argument function, so
 * apply(t, u) returns after.apply(first.apply(t, u)).
 */
package app.functional;

import java9.util.function.Function;

public final class ComposedBiFunction implements BiFunctionCompat {
    public final Function after;
    public final BiFunctionCompat first;

    public ComposedBiFunction(BiFunctionCompat first, Function after) {
        this.first = first;
        this.after = after;
    }

    @Override
    public final Object apply(Object t, Object u) {
        return after.apply(first.apply(t, u));
    }
}
