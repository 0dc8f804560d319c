package app.remote4;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;

import app.remote3.EventRelay;

/**
 * Pairs with the TV on its pairing port: worker is the PairingSession thread, relay hears how pairing
 * ended, handler runs the tasks that pairing posts.
 */
public final class SocketConnector {

    public final InetAddress address;
    public final int port;
    public final SslConfig sslConfig;
    public final EventRelay relay;
    public final String peerName;
    public final String clientName;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Thread worker;

    public SocketConnector(InetAddress address, int port, SslConfig sslConfig, EventRelay relay, String peerName, String clientName) {
        this.address = address;
        this.port = port;
        this.sslConfig = sslConfig;
        this.relay = relay;
        this.peerName = peerName;
        this.clientName = clientName;
    }

    /**
     * Stops a pairing in progress: a thread waiting for the secret wakes and fails, and the exchange
     * is cancelled.
     */
    public final void cancel() {
        PairingSession session = (PairingSession) this.worker;
        if (session != null) {
            session.close();
        }
    }
}
