/*
 * ConnectionState holding the exception that ended a connection. reason is a mutable field
 * assigned after construction, and equality and hashing follow it.
 */
package app.callbacks;

import remoteconfig.j_2;

public final class ConnectionFailed extends ConnectionState {
    public Exception reason;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConnectionFailed)) {
            return false;
        } else {
            ConnectionFailed other = (ConnectionFailed) o;
            return j_2.h(this.reason, other.reason);
        }
    }

    @Override
    public int hashCode() {
        // Throws if reason is still unset.
        return this.reason.hashCode();
    }

    @Override
    public String toString() {
        return "ConnectionFailed(reason=" + this.reason + ')';
    }
}
