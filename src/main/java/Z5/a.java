package Z5;

import com.hivemq.client.mqtt.mqtt5.message.Mqtt5Message;
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5Disconnect;
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5DisconnectReasonCode;

/** An MQTT 5 DISCONNECT message; a_2 is the reason code it carries by default. */
public interface a extends Mqtt5Message {
    Mqtt5DisconnectReasonCode a_2 = Mqtt5Disconnect.DEFAULT_REASON_CODE;
}
