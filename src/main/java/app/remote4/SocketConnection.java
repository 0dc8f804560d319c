package app.remote4;

/**
 * A connection whose bytes arrive in chunks; CommonUtils.readMessage reads one length-prefixed
 * message from it.
 */
public interface SocketConnection {

    /**
     * The next bytes that arrived, at least one; blocks until there are some (a failed read throws
     * its IOException unchecked, as the Kotlin connections do).
     */
    byte[] read();
}
