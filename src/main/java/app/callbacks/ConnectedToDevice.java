/*
 * ConnectionState recording a successful device connection, flagged by whether it was the first
 * one. All instances with the same flag are equal.
 */
package app.callbacks;

public final class ConnectedToDevice extends ConnectionState {
    public final boolean firstConnection;

    public ConnectedToDevice(boolean isFirstConnection) {
        super();
        this.firstConnection = isFirstConnection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConnectedToDevice)) {
            return false;
        } else {
            ConnectedToDevice other = (ConnectedToDevice) o;
            return this.firstConnection == other.firstConnection;
        }
    }

    @Override
    public int hashCode() {
        // Only two hash values exist: 1 for a first connection and 0 otherwise.
        return firstConnection ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ConnectedToDevice(isFirstConnection=" + this.firstConnection + ')';
    }

}
