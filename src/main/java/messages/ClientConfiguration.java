package messages;

import app.connection.PairingMessage;

/**
 * The encoding chosen for the secret and the role of the side that sends it (2 takes the secret in,
 * 3 shows it).
 */
public class ClientConfiguration extends PairingMessage {

    public final SymbolConfiguration symbolConfiguration;
    public final int role;

    public ClientConfiguration(SymbolConfiguration symbolConfiguration, int role) {
        super(MessageType.CONFIGURATION);
        this.symbolConfiguration = symbolConfiguration;
        this.role = role;
    }

    @Override
    public String toString() {
        return "[" + this.type + " encoding=" + this.symbolConfiguration + ", role=" + this.role + "]";
    }
}
