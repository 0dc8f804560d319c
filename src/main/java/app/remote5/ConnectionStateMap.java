/*
 * Lookup table indexed by DeviceConnectionState ordinal; only DISCONNECT maps to 1, and every
 * other state stays 0.
 */
package app.remote5;

import topstrip.DeviceConnectionState;

public abstract class ConnectionStateMap {
    public static final int[] $SwitchMap$topstrip$DeviceConnectionState;

    static {
        int[] mapping = new int[DeviceConnectionState.values().length];
        try {
            mapping[DeviceConnectionState.DISCONNECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$topstrip$DeviceConnectionState = mapping;
    }
}
