package messages;

/**
 * How the pairing secret is shown and typed: the encoding name and the number of symbols.
 */
public class SymbolConfiguration {

    public final String encodingType;
    public final int symbolLength;

    public SymbolConfiguration(String encodingType, int symbolLength) {
        this.encodingType = encodingType;
        this.symbolLength = symbolLength;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SymbolConfiguration)) {
            return false;
        }
        SymbolConfiguration that = (SymbolConfiguration) other;
        return this.symbolLength == that.symbolLength && this.encodingType.equals(that.encodingType);
    }

    @Override
    public int hashCode() {
        return this.encodingType.hashCode() * 31 + this.symbolLength;
    }

    @Override
    public String toString() {
        return this.encodingType + ":" + this.symbolLength;
    }
}
