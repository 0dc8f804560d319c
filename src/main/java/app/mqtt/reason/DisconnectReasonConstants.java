/*
 * Supplies NORMAL_DISCONNECTION as the default reason for this type provider.
 */
package app.mqtt.reason;

import app.remote.api.TypeProvider;

public interface DisconnectReasonConstants extends TypeProvider {
    DisconnectReason DEFAULT = DisconnectReason.NORMAL_DISCONNECTION;
}
