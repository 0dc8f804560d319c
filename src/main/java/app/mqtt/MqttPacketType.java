/*
 * MQTT control packet types in wire order; getValue gives ordinal plus one, so CONNECT is 1 and
 * DISCONNECT 14.
 */
package app.mqtt;

public enum MqttPacketType {
    CONNECT,
    CONNACK,
    PUBLISH,
    PUBACK,
    PUBREC,
    PUBREL,
    PUBCOMP,
    SUBSCRIBE,
    SUBACK,
    UNSUBSCRIBE,
    UNSUBACK,
    PINGREQ,
    PINGRESP,
    DISCONNECT;

    public final int getValue() {
        return ordinal() + 1;
    }
}
