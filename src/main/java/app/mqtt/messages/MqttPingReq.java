package app.mqtt.messages;

import message.Message;

import mqtt5.MessageType;
import app.remote.api.TypeProvider;

public final class MqttPingReq implements Message, TypeProvider {
    /**
     * Shared instance. Because equals compares identity, no other instance ever equals this one.
     */
    public static final MqttPingReq INSTANCE = new MqttPingReq();

    @Override
    public final MessageType getType() {
        return MessageType.PINGREQ;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other;
    }

    @Override
    public final int hashCode() {
        MessageType type = MessageType.CONNECT;
        // fixed hash code of this message type
        return 11;
    }

    @Override
    public final String toString() {
        return "MqttPingReq{}";
    }
}
