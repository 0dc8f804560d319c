/*
 * ViewState reporting a connection to a given Platform. Instances holding the same platformType
 * are equal and hash alike.
 */
package app.callbacks;

import platform.Platform;

import remoteconfig.j_2;

public final class ConnectedToPlatform extends ViewState {
    public final Platform platformType;

    public ConnectedToPlatform(Platform platformType) {
        super();
        j_2.w(platformType, "platformType");
        this.platformType = platformType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConnectedToPlatform)) {
            return false;
        } else {
            ConnectedToPlatform it = (ConnectedToPlatform) o;
            // Reference comparison: both must hold the same Platform object, not merely an equal
            // one.
            return this.platformType == it.platformType;
        }
    }

    @Override
    public int hashCode() {
        return this.platformType.hashCode();
    }

    @Override
    public String toString() {
        return "Connected(platformType=" + this.platformType + ')';
    }
}
