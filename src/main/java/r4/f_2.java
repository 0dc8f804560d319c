package r4;

import messages.PairingRequestMessage;

/**
 * A pairing request as read from the wire: the service and the client's name.
 */
public final class f_2 extends PairingRequestMessage {

    public f_2(String serviceName, String clientName) {
        super(serviceName, clientName);
    }
}
