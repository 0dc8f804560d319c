package messages;

import app.connection.PairingMessage;

public class PairingRequestAck extends PairingMessage {

    public final String serverName;

    public PairingRequestAck(String serverName) {
        super(MessageType.PAIRING_REQUEST_ACK);
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "[" + this.type + " server_name=" + this.serverName + "]";
    }
}
