/*
 * Tells the ServiceHolder's eventHandler, as empty message 4, that the TLS handshake on the socket
 * ClientHandler builds has completed.
 */
package app.remote4;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

public final class HandshakeListener implements HandshakeCompletedListener {
    public final ServiceHolder client;

    public HandshakeListener(ServiceHolder client) {
        this.client = client;
    }

    @Override
    public final void handshakeCompleted(HandshakeCompletedEvent event) {
        client.eventHandler.sendEmptyMessage(4);
    }
}
