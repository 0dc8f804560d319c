package I9;

/**
 * Hears a client stream's events: a message from the server, and the stream's end.
 */
public interface P1_2 {

    void a(Object message);

    void b(Throwable error);
}
