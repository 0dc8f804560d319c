/*
 * ConnectionState carrying a status message and a progress value. Two instances are equal only
 * when both the message and percents match.
 */
package app.callbacks;

import remoteconfig.j_2;

public final class UpdateConnectionStatus extends ConnectionState {
    public final String message;
    public final float percents;

    public UpdateConnectionStatus(String msgStr, float percents) {
        super();
        j_2.w(msgStr, "msgStr");
        this.message = msgStr;
        this.percents = percents;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdateConnectionStatus)) {
            return false;
        } else {
            UpdateConnectionStatus it = (UpdateConnectionStatus) o;
            // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, which ==
            // does not.
            return !j_2.h(this.message, it.message) ? false : Float.compare(this.percents, it.percents) == 0;
        }
    }

    @Override
    public int hashCode() {
        int result = this.message.hashCode();
        // Float.hashCode uses the float's bit pattern. Percents 1.0f contributes 1065353216, added
        // to 31 times the message hash with int wraparound.
        result = result * 31 + Float.hashCode(percents);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateConnectionStatus(msgStr=" + this.message + ", percents=" + this.percents + ')';
    }
}
