package app.measurement;

/**
 * A call made later, on the measurement worker.
 */
public final class DeferredCall {
    public final Call target;

    public DeferredCall(Call target) {
        this.target = target;
    }

    /** The deferred work. */
    public interface Call {
        void execute();
    }
}
