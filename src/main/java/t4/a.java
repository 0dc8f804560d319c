package t4;

import java.io.IOException;

import k.g_2;

/**
 * The pairing wire: reads the peer's next message, writes a message, tells the peer of a failure.
 */
public interface a {

    g_2 b();

    void e(g_2 message) throws IOException;

    void f(Exception error) throws IOException;
}
