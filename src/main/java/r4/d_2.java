package r4;

import java.util.Set;

import messages.OptionsMessage;
import messages.SymbolConfiguration;

/**
 * An options message as read from the wire: d the input encodings, e_3 the output encodings, c the
 * preferred role.
 */
public final class d_2 extends OptionsMessage {
    public final Set<SymbolConfiguration> d = this.inputSymbols;
    public final Set<SymbolConfiguration> e_3 = this.outputSymbols;
    public int c;
}
