/*
 * A PINGRESP message with no fields: the shared INSTANCE reports type PINGRESP, equals compares by
 * reference, hashCode returns the constant 12 and toString a fixed text.
 */
package app.mqtt.messages;

import com.hivemq.client.internal.mqtt.message.MqttMessage;

import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;
import app.remote.api.TypeProvider;

public final class MqttPingResp implements MqttMessage, TypeProvider {
    /**
     * The message carries no data, so one shared object can stand for every ping response.
     */
    public static final MqttPingResp INSTANCE = new MqttPingResp();

    @Override
    public final Mqtt5MessageType getType() {
        return Mqtt5MessageType.PINGRESP;
    }

    @Override
    public final boolean equals(Object other) {
        // Reference equality suits a message with no fields when code uses the shared INSTANCE.
        return this == other;
    }

    @Override
    public final int hashCode() {
        Mqtt5MessageType type = Mqtt5MessageType.CONNECT;
        // fixed hash code of this message type
        return 12;
    }

    @Override
    public final String toString() {
        return "MqttPingResp{}";
    }
}
