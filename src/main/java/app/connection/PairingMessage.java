package app.connection;

import messages.MessageType;

/**
 * One message of the pairing exchange; the wire form is written and read by transport.MessageWriter.
 */
public abstract class PairingMessage implements k.g_2 {

    public final MessageType type;

    protected PairingMessage(MessageType type) {
        this.type = type;
    }

    public final MessageType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "[" + this.type + "]";
    }
}
