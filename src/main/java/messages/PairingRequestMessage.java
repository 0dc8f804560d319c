package messages;

import app.connection.PairingMessage;

public class PairingRequestMessage extends PairingMessage {

    public final String serviceName;
    public final String clientName;

    public PairingRequestMessage(String serviceName, String clientName) {
        super(MessageType.PAIRING_REQUEST);
        this.serviceName = serviceName;
        this.clientName = clientName;
    }

    @Override
    public String toString() {
        return "[" + this.type + " service_name=" + this.serviceName + ", client_name=" + this.clientName + "]";
    }
}
