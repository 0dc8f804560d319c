package listeners;

/** The callbacks of one composition. */
public final class CallbackSet {
    public FileCallback fileCallback;

    public CallbackSet(FileCallback fileCallback) {
        this.fileCallback = fileCallback;
    }
}
