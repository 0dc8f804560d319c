/*
 * ViewEvent counterpart of UpdateConnectionStatus, using the same message-plus-percents equality
 * and hashing.
 */
package app.callbacks;

import remoteconfig.j_2;

/**
 * notify an update on a status with percents
 */
public final class UpdateStatus extends ViewEvent {
    public final String message;
    public final float percents;

    public UpdateStatus(String msgRes, float percents) {
        super();
        j_2.w(msgRes, "msgRes");
        this.message = msgRes;
        this.percents = percents;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateStatus)) {
            return false;
        } else {
            UpdateStatus it = (UpdateStatus) o;
            // Float.compare makes two NaN percents equal and keeps 0.0f and -0.0f distinct.
            return !j_2.h(this.message, it.message) ? false : Float.compare(this.percents, it.percents) == 0;
        }
    }

    @Override
    public int hashCode() {
        int result = this.message.hashCode();
        // Percents of 0.0f contributes 0, so such an event hashes to 31 times the message hash.
        result = result * 31 + Float.hashCode(percents);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateStatus(msgRes=" + this.message + ", percents=" + this.percents + ')';
    }
}
