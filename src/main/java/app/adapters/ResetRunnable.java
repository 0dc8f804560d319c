/*
 * Clears the transitioning flag of an AppSearchFragment when run. Both branches of the switch do
 * the same thing, so the int passed to the constructor does not change the outcome.
 */
package app.adapters;

public final class ResetRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 and every other value lead to the same assignment.
     */
    public final int $RESET_RUNNABLE_DEBOUNCE_MS;

    public final AppSearchFragment field;

    public ResetRunnable(AppSearchFragment appSearchFragment, int n2) {
        this.$RESET_RUNNABLE_DEBOUNCE_MS = n2;
        this.field = appSearchFragment;
    }

    @Override
    public final void run() {
        int variant = this.$RESET_RUNNABLE_DEBOUNCE_MS;
        AppSearchFragment this$0 = this.field;
        switch (variant) {
            case 0: {
                int initialState = AppSearchFragment.INITIAL_STATE;
                u3.j_2.w(this$0, "this$0");
                this$0.transitioning = false;
                return;
            }
            default: {
                int initialState = AppSearchFragment.INITIAL_STATE;
                u3.j_2.w(this$0, "this$0");
                this$0.transitioning = false;
                return;
            }
        }
    }
}
