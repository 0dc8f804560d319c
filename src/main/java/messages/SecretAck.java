package messages;

import app.connection.PairingMessage;

public class SecretAck extends PairingMessage {

    public SecretAck() {
        super(MessageType.SECRET_ACK);
    }
}
