package app.pairing2;

import com.google.p001c.polo.exception.PoloException;

import app.connection.PairingMessage;

/**
 * One entry of a pairing session's queue: a message read from the peer, the secret the user typed,
 * or the failure that ends the exchange.
 */
public final class PairingResult {

    public final PairingMessage message;
    public final byte[] secret;
    public final PoloException error;

    public PairingResult(PairingMessage message, byte[] secret, PoloException error) {
        this.message = message;
        this.secret = secret;
        this.error = error;
    }
}
