package app.remote4;

import java.io.IOException;

/**
 * A connection whose bytes arrive in chunks; CommonUtils.readMessage reads one length-prefixed
 * message from it.
 */
public interface SocketConnection {

    /**
     * The next bytes that arrived, at least one; blocks until there are some.
     */
    byte[] read() throws IOException;
}
