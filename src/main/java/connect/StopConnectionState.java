/*
 * Connection state recording why the connection stopped. equals, hashCode and toString depend only
 * on the StopReason, compared by reference; ConnectionErrorContinuation creates one with
 * APP_WENT_TO_BACKGROUND.
 */
package connect;

import app.callbacks.StopReason;
import app.state.ConnectionState;

public final class StopConnectionState extends ConnectionState {
    public final StopReason reason;

    public StopConnectionState(StopReason callback) {
        this.reason = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StopConnectionState)) {
            return false;
        }
        return this.reason == ((StopConnectionState) obj).reason;
    }

    @Override
    public final int hashCode() {
        // Equal states share one reason object, so they share this hash too.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "StopConnection(reason=" + this.reason + ")";
    }
}
