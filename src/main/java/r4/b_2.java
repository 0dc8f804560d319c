package r4;

import messages.ClientConfiguration;
import messages.SymbolConfiguration;

/**
 * A configuration message as read from the wire: the chosen encoding and role.
 */
public final class b_2 extends ClientConfiguration {

    public b_2(SymbolConfiguration encoding, int role) {
        super(encoding, role);
    }
}
