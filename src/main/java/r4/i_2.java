package r4;

import messages.SecretMessage;

/**
 * A secret message as read from the wire.
 */
public final class i_2 extends SecretMessage {

    public i_2(byte[] secret) {
        super(secret);
    }
}
