package app.net;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Network checks made before a connection is opened.
 */
public final class CastHelper {

    private CastHelper() {
    }

    /**
     * True when the host accepts a TCP connection on the port within three seconds.
     */
    public static boolean isReachable(int port, String host) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 3000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
