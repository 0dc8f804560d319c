/*
 * ViewEvent wrapping the exception from a connection problem. Equality and hashing follow the
 * wrapped exception.
 */
package app.callbacks;

import remoteconfig.j_2;

public final class ConnectionException extends ViewEvent {
    public final Exception exception;

    public ConnectionException(Exception exception) {
        super();
        j_2.w(exception, "exception");
        this.exception = exception;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConnectionException)) {
            return false;
        } else {
            ConnectionException it = (ConnectionException) o;
            return !j_2.h(this.exception, it.exception) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // The hash equals the exception's own hashCode, which for Throwable is identity-based
        // unless a subclass overrides it.
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "ConnectionFailed(exception=" + this.exception + ')';
    }
}
