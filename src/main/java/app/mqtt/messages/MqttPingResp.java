package app.mqtt.messages;

import message.Message;

import mqtt5.MessageType;
import app.remote.api.TypeProvider;

public final class MqttPingResp implements Message, TypeProvider {
    public static final MqttPingResp INSTANCE = new MqttPingResp();

    @Override
    public final MessageType getType() {
        return MessageType.PINGRESP;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other;
    }

    @Override
    public final int hashCode() {
        MessageType type = MessageType.CONNECT;
        // fixed hash code of this message type
        return 12;
    }

    @Override
    public final String toString() {
        return "MqttPingResp{}";
    }
}
