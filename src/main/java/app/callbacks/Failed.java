/*
 * ViewState for a failure, holding a mutable exception that is set after construction. Equality
 * and hashing follow it.
 */
package app.callbacks;

import remoteconfig.j_2;

public final class Failed extends ViewState {
    public Exception exception;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Failed)) {
            return false;
        } else {
            Failed it = (Failed) o;
            return !j_2.h(this.exception, it.exception) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // exception must be assigned first, otherwise this call throws.
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failed(exception=" + this.exception + ')';
    }

}
