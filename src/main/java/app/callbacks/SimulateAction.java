/*
 * ConnectionState carrying a UiAction. Two instances are equal only when they hold the same
 * UiAction reference.
 */
package app.callbacks;

import remoteconfig.j_2;

public final class SimulateAction extends ConnectionState {
    public final UiAction action;

    public SimulateAction(UiAction action) {
        super();
        j_2.w(action, "action");
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SimulateAction)) {
            return false;
        } else {
            SimulateAction other = (SimulateAction) o;
            return this.action == other.action;
        }
    }

    @Override
    public int hashCode() {
        // The hash follows the action's own hashCode, which stays consistent with reference
        // equality.
        return this.action.hashCode();
    }

    @Override
    public String toString() {
        return "SimulateAction(action=" + this.action + ')';
    }
}
