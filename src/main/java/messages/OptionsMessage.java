package messages;

import java.util.HashSet;
import java.util.Set;

import app.connection.PairingMessage;

/**
 * The encodings a side can take in (type the secret) and put out (show the secret), and its preferred
 * role: 2 to take the secret in, 3 to show it.
 */
public class OptionsMessage extends PairingMessage {

    public final Set<SymbolConfiguration> inputSymbols = new HashSet<>();
    public final Set<SymbolConfiguration> outputSymbols = new HashSet<>();
    public int type;

    public OptionsMessage() {
        super(MessageType.OPTIONS);
    }

    @Override
    public String toString() {
        return "[" + getType() + " in="  + this.inputSymbols + ", out=" + this.outputSymbols + ", pref_role=" + this.type + "]";
    }
}
