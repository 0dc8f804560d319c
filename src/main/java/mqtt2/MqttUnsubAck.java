package mqtt2;

import api.PlaceholderSource;
import app.remote.api.TypeProvider;

import app.remote3.ReturnCodeList;

import mqttdata.MqttProperties;
import mqttdata.ObjectHolder;

import common.CastHelper;

import mqttbase.MqttAck;

import java.util.Objects;

/**
 * UNSUBACK packet. All state lives in MqttAck. This class only fixes the type and the equality
 * rules.
 */
public final class MqttUnsubAck extends MqttAck implements TypeProvider {
    public MqttUnsubAck(int packetId, ReturnCodeList reasonCodes, MqttProperties properties, ObjectHolder trailingData) {
        super(packetId, reasonCodes, properties, trailingData);
    }

    /**
     * packetId is not compared. properties may be null on both sides. trailingData and reasonCodes
     * must be non-null here or this throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MqttUnsubAck)) {
            return false;
        }
        final MqttUnsubAck that = (MqttUnsubAck) obj;
        return (super.trailingData.equals(that.trailingData)
                && Objects.equals(super.properties, that.properties)
                && super.reasonCodes.equals(that.reasonCodes));
    }


    @Override
    public PlaceholderSource getType() {
        return PlaceholderSource.UNSUBACK;
    }

    @Override
    public int hashCode() {
        return super.partialHashCode();
    }

    @Override
    public String toString() {
        return "MqttUnsubAck{" +
                "reasonCodes=" + reasonCodes +
                CastHelper.prependSeparator(super.attributeString()) +
                "}";
    }

}
