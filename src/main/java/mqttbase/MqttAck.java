package mqttbase;

import com.hivemq.client.internal.mqtt.datatypes.MqttUserPropertiesImpl;
import com.hivemq.client.internal.mqtt.datatypes.MqttUtf8StringImpl;
import com.hivemq.client.internal.util.StringUtil;
import com.hivemq.client.internal.util.collections.ImmutableList;

import java.util.Objects;

/**
 * An MQTT 5 acknowledgement carrying a packet id and one reason code per request entry, plus an
 * optional reason string (properties) and the user properties (trailingData).
 */
public abstract class MqttAck {
    public final int packetId;
    public final ImmutableList reasonCodes;
    public final MqttUtf8StringImpl properties;
    public final MqttUserPropertiesImpl trailingData;

    protected MqttAck(int packetId, ImmutableList reasonCodes, MqttUtf8StringImpl properties, MqttUserPropertiesImpl trailingData) {
        this.packetId = packetId;
        this.reasonCodes = reasonCodes;
        this.properties = properties;
        this.trailingData = trailingData;
    }

    protected int partialHashCode() {
        int result = trailingData.hashCode();
        result = 31 * result + Objects.hashCode(properties);
        return 31 * result + reasonCodes.hashCode();
    }

    protected String attributeString() {
        String userProperties = trailingData.asList().isEmpty() ? "" : "userProperties=" + trailingData;
        return properties == null ? userProperties : "reasonString=" + properties + StringUtil.prepend(", ", userProperties);
    }
}
