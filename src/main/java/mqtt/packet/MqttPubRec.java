/*
 * Represents an MQTT 5 PUBREC packet on top of the HiveMQ client's internal message base, which
 * holds the packet identifier, reason code, reason string and user properties. Equality holds only
 * between two MqttPubRec objects whose base fields match through partialEquals, and hashCode uses
 * partialHashCode so equal objects hash alike. getType reports PUBREC, and toString wraps the base
 * attribute string.
 */
package mqtt.packet;

import com.hivemq.client.mqtt.mqtt5.message.Mqtt5MessageType;
import com.hivemq.client.mqtt.mqtt5.message.publish.pubrec.Mqtt5PubRecReasonCode;

import com.hivemq.client.mqtt.mqtt5.message.publish.pubrec.Mqtt5PubRec;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;

import com.hivemq.client.internal.mqtt.message.MqttMessageWithUserProperties;

public final class MqttPubRec extends MqttMessageWithUserProperties.WithReason.WithCode.WithId<Mqtt5PubRecReasonCode> implements Mqtt5PubRec
{
    public static final Mqtt5PubRecReasonCode successCode = Mqtt5PubRecReasonCode.SUCCESS;

    public MqttPubRec (int identifier, Mqtt5PubRecReasonCode code, MqttUtf8StringImpl headers, MqttUserPropertiesImpl properties)
    {
        // The third argument fills the base's reason string.
        super(identifier, code, headers, properties);
    }


    @Override
    public boolean equals (Object other)
    {
        if (this == other) return true;
        if (!(other instanceof MqttPubRec)) return false;
        MqttPubRec that = (MqttPubRec)other;
        return this.partialEquals(that);
    }

    @Override
    public int hashCode () {return this.partialHashCode();}

    @Override
    public Mqtt5MessageType getType () {return Mqtt5MessageType.PUBREC;}

    @Override
    public String toString ()
    {
        return "MqttPubRec{" + this.toAttributeString() + "}";
    }

}
