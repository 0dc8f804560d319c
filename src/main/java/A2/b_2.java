package A2;

import app.pairing.PairingClient;

/**
 * A part of the object it belongs to (PairingClient role 18), kept with its owner.
 */
public final class b_2 {
    public final PairingClient a;

    public b_2(PairingClient owner) {
        this.a = owner;
    }
}
