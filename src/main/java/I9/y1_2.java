package I9;

/**
 * Runs a stream's calls in order, once the stream they go to exists.
 */
public interface y1_2 {

    void a(Runnable call);
}
