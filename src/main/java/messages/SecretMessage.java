package messages;

import app.connection.PairingMessage;

/**
 * The hash that proves the sender knows the secret.
 */
public class SecretMessage extends PairingMessage {

    public final byte[] secret;

    public SecretMessage(byte[] secret) {
        super(MessageType.SECRET);
        this.secret = secret;
    }
}
