package r4;

import messages.PairingRequestAck;

/**
 * A pairing request ack as read from the wire, with the server's name.
 */
public final class e_2 extends PairingRequestAck {

    public e_2(String serverName) {
        super(serverName);
    }
}
