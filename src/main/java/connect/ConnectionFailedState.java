/*
 * Connection state for a failed attempt, carrying the exception and whether another try is
 * allowed; equals, hashCode and toString combine both fields.
 */
package connect;

import app.state.ConnectionState;

public final class ConnectionFailedState extends ConnectionState {
    public final Exception exception;
    public final boolean tryAgain;

    public ConnectionFailedState(Exception exception, boolean tryAgain) {
        u3.j_2.w(exception, "exception");
        this.exception = exception;
        this.tryAgain = tryAgain;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionFailedState)) {
            return false;
        }
        ConnectionFailedState connectionFailedState = (ConnectionFailedState) obj;
        return u3.j_2.h(this.exception, connectionFailedState.exception) && this.tryAgain == connectionFailedState.tryAgain;
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields as equals: for an exception hash of 10 and tryAgain true, the
        // result is 10 * 31 + 1 = 311, and overflow just wraps.
        return (this.tryAgain ? 1 : 0) + (this.exception.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ConnectionFailed(exception=" + this.exception + ", tryAgain=" + this.tryAgain + ")";
    }
}
