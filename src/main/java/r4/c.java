package r4;

import messages.SymbolConfiguration;

/**
 * An encoding option as read from the wire: its type and symbol length.
 */
public final class c extends SymbolConfiguration {

    public c(String encodingType, int symbolLength) {
        super(encodingType, symbolLength);
    }
}
