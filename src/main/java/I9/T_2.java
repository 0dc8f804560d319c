package I9;

/**
 * A client call stream: a requests messages, c sets the largest inbound message, close half-closes,
 * d starts it with its listener, m sets its decompressor option, x flushes.
 */
public interface T_2 {

    void a(int count);

    void c(int maxSize);

    void close();

    void d(P1_2 listener);

    void m(G9.n_2 option);

    void x();
}
