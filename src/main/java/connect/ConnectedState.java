/*
 * Connection state holding the Platform a successful connection found. Equality, hash code and
 * text form all rest on that one value, so two instances with the same platform are
 * interchangeable as map keys or in comparisons.
 */
package connect;

import app.state.ConnectionState;

import platform.Platform;

public final class ConnectedState extends ConnectionState {
    public final Platform platformType;

    public ConnectedState(Platform platform) {
        u3.j_2.w(platform, "platformType");
        this.platformType = platform;
    }

    /** The platform the pairing found (platformType). */
    public final Platform getResult() {
        return platformType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectedState)) {
            return false;
        }
        // Compared by reference, matching hashCode, which hashes the same field.
        return this.platformType == ((ConnectedState) obj).platformType;
    }

    @Override
    public final int hashCode() {
        return this.platformType.hashCode();
    }

    @Override
    public final String toString() {
        return "Connected(platformType=" + this.platformType + ")";
    }
}
