package messages;

import app.connection.PairingMessage;

public class ConfigurationAck extends PairingMessage {

    public ConfigurationAck() {
        super(MessageType.CONFIGURATION_ACK);
    }
}
