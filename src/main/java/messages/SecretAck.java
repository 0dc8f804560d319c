package messages;

import app.connection.PairingMessage;

public final class SecretAck extends PairingMessage {

    public SecretAck() {
        super(MessageType.SECRET_ACK);
    }
}
