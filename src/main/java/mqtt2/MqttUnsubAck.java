/*
 * An MQTT 5 UNSUBACK acknowledgement that passes all its data to MqttAck and adds only type
 * reporting, equality, hashing and a readable text form.
 */
package mqtt2;

import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;
import app.remote.api.TypeProvider;

import com.hivemq.client.internal.util.collections.ImmutableList;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;

import com.hivemq.client.internal.util.StringUtil;

import mqttbase.MqttAck;

import java.util.Objects;

public final class MqttUnsubAck extends MqttAck implements TypeProvider {
    public MqttUnsubAck(int packetId, ImmutableList reasonCodes, MqttUtf8StringImpl properties, MqttUserPropertiesImpl trailingData) {
        super(packetId, reasonCodes, properties, trailingData);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MqttUnsubAck)) {
            return false;
        }
        final MqttUnsubAck that = (MqttUnsubAck) obj;
        // Two acks are equal when trailingData, properties and reasonCodes match, and packetId is
        // not part of the comparison. Objects.equals accepts a null properties value, while the
        // other two fields are called directly on this ack's values.
        return (super.trailingData.equals(that.trailingData)
                && Objects.equals(super.properties, that.properties)
                && super.reasonCodes.equals(that.reasonCodes));
    }


    @Override
    public Mqtt5MessageType getType() {
        return Mqtt5MessageType.UNSUBACK;
    }

    @Override
    public int hashCode() {
        // Relies entirely on the base class's partialHashCode.
        return super.partialHashCode();
    }

    @Override
    public String toString() {
        // The base attributeString follows reasonCodes and is joined through StringUtil.prepend
        // with a ", " separator.
        return "MqttUnsubAck{" +
                "reasonCodes=" + reasonCodes +
                StringUtil.prepend(", ", super.attributeString()) +
                "}";
    }

}
