package connect;

import app.remote6.FeatureFlags;

import platform.Platform;

public final class ConnectedState extends FeatureFlags {
    public final Platform platformType;

    public ConnectedState(Platform platform) {
        u3.j_2.w(platform, "platformType");
        this.platformType = platform;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectedState)) {
            return false;
        }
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
