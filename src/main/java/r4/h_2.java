package r4;

import messages.SecretAck;

/**
 * A secret ack as read from the wire; a is the secret it echoes, null when it carries none.
 */
public final class h_2 extends SecretAck {
    public final byte[] a;

    public h_2(byte[] secret) {
        this.a = secret;
    }
}
