/*
 * ViewState reporting that the connection dropped, carrying the causing exception. equals and
 * hashCode follow that exception; DisconnectReporter is one producer.
 */
package app.callbacks;

import remoteconfig.j_2;

public final class Disconnected extends ViewState {
    public final Exception exception;

    public Disconnected(Exception exception) {
        super();
        j_2.w(exception, "exception");
        this.exception = exception;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Disconnected)) {
            return false;
        } else {
            Disconnected it = (Disconnected) o;
            return !j_2.h(this.exception, it.exception) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Delegates to the exception, so Throwable's identity hash applies unless a subclass
        // overrides it.
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Disconnected(exception=" + this.exception + ')';
    }
}
