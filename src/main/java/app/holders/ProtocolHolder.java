package app.holders;

/**
 * Two values handed on together (kind 16: a context and the IR library's log channel).
 */
public final class ProtocolHolder {
    public final int kind;
    public final Object first;
    public final Object second;

    public ProtocolHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
