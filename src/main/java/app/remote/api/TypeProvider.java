package app.remote.api;

import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;

/**
 * Implementations expose their MQTT message type through getType.
 */
public interface TypeProvider {
    Mqtt5MessageType getType();
}
