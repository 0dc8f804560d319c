package mqtt.packet;

import message.PacketType;
import app.remote.api.StatusResult;

import packet.MqttPacket;
import packet.ReasonCode;

import datatypes.ObjectHolder;
import datatypes.PacketMetadata;

import base.BaseSession;

/**
 * Final class, so the instanceof check in equals stays symmetric between two MqttPubRec objects.
 */
public final class MqttPubRec extends BaseSession implements MqttPacket
{
    public static final ReasonCode successCode = ReasonCode.SUCCESS;

    public MqttPubRec (int identifier, StatusResult code, PacketMetadata headers, ObjectHolder properties)
    {
        super(identifier, code, headers, properties);
    }


    @Override
    public boolean equals (Object other)
    {
        if (this == other) return true;
        // Equality is decided by partialEquals alone, so the packet type adds no field of its own
        // to compare.
        if (!(other instanceof MqttPubRec)) return false;
        MqttPubRec that = (MqttPubRec)other;
        return this.partialEquals(that);
    }

    /**
     * Uses partialHashCode to match equals; both must change together.
     */
    @Override
    public int hashCode () {return this.partialHashCode();}

    @Override
    public PacketType getType () {return PacketType.PUBREC;}

    @Override
    public String toString ()
    {
        return "MqttPubRec{" + this.toAttributeString() + "}";
    }

}
