package datatypes;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;

/**
 * The user properties of an MQTT packet (HiveMQ's, under the name the app's code uses): DEFAULT
 * holds the empty set a packet without user properties carries.
 */
public final class ObjectHolder {
    public static final ObjectHolder DEFAULT = new ObjectHolder(MqttUserPropertiesImpl.NO_USER_PROPERTIES);

    public final MqttUserPropertiesImpl properties;

    private ObjectHolder(MqttUserPropertiesImpl properties) {
        this.properties = properties;
    }
}
