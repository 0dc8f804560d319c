package I9;

/**
 * Passes a stream's events on to its listener.
 */
public final class g_2 implements P1_2 {
    public final P1_2 listener;

    public g_2(P1_2 listener) {
        this.listener = listener;
    }

    @Override
    public void a(Object message) {
        this.listener.a(message);
    }

    @Override
    public void b(Throwable error) {
        this.listener.b(error);
    }
}
