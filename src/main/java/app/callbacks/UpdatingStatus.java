/*
 * ViewState showing a status text with progress fixed at zero. Equality and hashing therefore
 * depend in effect on statusText alone.
 */
package app.callbacks;

import remoteconfig.j_2;

public final class UpdatingStatus extends ViewState {
    public final String statusText;
    public final float percents;

    public UpdatingStatus(String statusStr) {
        super();
        j_2.w(statusStr, "statusStr");
        this.statusText = statusStr;
        // No constructor takes a progress value, so percents stays 0f for every instance.
        this.percents = 0f;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof UpdatingStatus)) {
            return false;
        } else {
            UpdatingStatus other = (UpdatingStatus) o;
            return !j_2.h(this.statusText, other.statusText) ? false : Float.compare(this.percents, other.percents) == 0;
        }
    }

    @Override
    public int hashCode() {
        int result = this.statusText.hashCode();
        // Float.hashCode(0f) is 0, so the hash is simply 31 times the text's hash.
        result = result * 31 + Float.hashCode(percents);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateStatus(statusStr=" + this.statusText + ", percents=" + this.percents + ')';
    }
}
