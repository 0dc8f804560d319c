package mqtt;

import com.hivemq.client.internal.mqtt.message.subscribe.suback.MqttSubAck;

import com.hivemq.client.internal.util.collections.ImmutableList;

import com.hivemq.client.mqtt.mqtt5.message.subscribe.suback.Mqtt5SubAckReasonCode;

import mqtt3.SubAckReasonCode;

/**
 * Wraps a MqttSubAck. Equality is delegated to the packet's equals, while the hash comes from
 * its contentHashCode.
 */
public final class SubAck {

    public final MqttSubAck subAck;

    public SubAck(MqttSubAck subAck) {
        this.subAck = subAck;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SubAck)) return false;
        SubAck other = (SubAck) obj;
        return subAck.equals(other.subAck);
    }

    @Override
    public final int hashCode() {
        return subAck.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MqttSubAck{");
        // returnCodes
        StringBuilder arrayBuilder = new StringBuilder("returnCodes=");
        ImmutableList<Mqtt5SubAckReasonCode> iterable = subAck.getReasonCodes();
        ImmutableList.Builder<SubAckReasonCode> arrayBuilder2 = ImmutableList.builder(iterable.size());
        for (int i = 0; i < iterable.size(); i++) {
            // Reason codes are chosen by ordinal position, so Mqtt5SubAckReasonCode must keep ordinals 0 to 2
            // for maximum QoS 0 to 2 and 3 for failure. Reordering that enum changes what is
            // printed.
            int n = ((Mqtt5SubAckReasonCode) iterable.get(i)).ordinal();
            SubAckReasonCode element;
            switch (n) {
                case 0:
                    element = SubAckReasonCode.SUCCESS_MAXIMUM_QOS_0;
                    break;
                case 1:
                    element = SubAckReasonCode.SUCCESS_MAXIMUM_QOS_1;
                    break;
                case 2:
                    element = SubAckReasonCode.SUCCESS_MAXIMUM_QOS_2;
                    break;
                case 3:
                    element = SubAckReasonCode.FAILURE;
                    break;
                // Any ordinal above 3 makes toString throw instead of returning a string.
                default:
                    throw new IllegalStateException();
            }
            arrayBuilder2.add(element);
        }
        arrayBuilder.append(arrayBuilder2.build());
        return builder.append(arrayBuilder.toString()).append("}").toString();
    }
}
