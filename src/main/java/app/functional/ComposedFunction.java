/*
 * Chains two functions, with the order field choosing the sequence: 0 applies before and then
 * after, and any other value applies after and then before.
 */
package app.functional;

import java9.util.function.Function;

public final class ComposedFunction implements Function {
    public final Function after;
    public final Function before;
    public final int order;

    public ComposedFunction(Function before, Function after, int i) {
        this.order = i;
        this.before = before;
        this.after = after;
    }

    @Override
    public final Object apply(Object obj) {
        switch (order) {
            case 0:
                // Example: if before adds 1 and after doubles, input 3 gives 8 in order 0 and 7 in
                // any other order.
                return after.apply(before.apply(obj));
            default:
                return before.apply(after.apply(obj));
        }
    }
}
