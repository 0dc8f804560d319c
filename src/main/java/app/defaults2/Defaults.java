package app.defaults2;

import com.hivemq.client.mqtt.datatypes.MqttQos;

public interface Defaults {
    /**
     * Implicitly static final. It is always 1 and is computed once, when Defaults initializes.
     */
    int defaultValue = initDefaultValue();

    // Loads the delivery mode enum before the value is set.
    static int initDefaultValue() {
        MqttQos mode = MqttQos.EXACTLY_ONCE;
        return 1;
    }
}
