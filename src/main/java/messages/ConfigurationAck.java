package messages;

import app.connection.PairingMessage;

public final class ConfigurationAck extends PairingMessage {

    public ConfigurationAck() {
        super(MessageType.CONFIGURATION_ACK);
    }
}
