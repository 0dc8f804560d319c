/*
 * Responder bound to a RemoteClient. Its onReset moves the session from a dropped ServiceHolder to
 * pairing: it clears the session's connection state, resolves the endpoint host again, and builds
 * a SocketConnector on the next port up, run on its own PairingSession thread.
 */
package app.remote4;

import app.session.ConnectCallback;
import app.remote3.EventRelay;
import app.storage.support.SharedBuffers;
import com.google.android.gms.common.api.internal.s_2;
import remoteconfig.EndpointUri;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class ResolveState extends BaseResponder {
    public final RemoteClient session;

    public ResolveState(RemoteClient remoteSession, BaseConnection client, ConnectCallback cb, s_2 mSavedSelection, SharedBuffers buffers) {
        super(client, cb, mSavedSelection, buffers);
        session = remoteSession;
    }

    @Override
    public final void onReset() {

        // Clearing connection and handle first makes the session's isConnected return false while
        // pairing runs.
        RemoteClient remoteClient = session;
        InetAddress address = null;
        remoteClient.connection = null;
        remoteClient.handle = null;
        remoteClient.connecting = false;
        remoteClient.attempts = 0;
        remoteClient.pending = null;

        try {
            // An unresolvable host is reported as a failed connect, and no connector is built.
            address = InetAddress.getByName(((EndpointUri)remoteClient.endpoint).uri().getHost());
        } catch (UnknownHostException e) {
            this.connection.post(new ErrorTask(this, e, 0));
            return;
        }

        int port = ((EndpointUri)remoteClient.endpoint).uri().getPort();

        // The pairing port is the endpoint port plus one, so an endpoint on port 5000 pairs on
        // 5001.
        remoteClient.connectSocket = new SocketConnector(address,
                port + 1,
                remoteClient.sslConfig,
                new EventRelay(this, 4), remoteClient.peerName, RemoteClient.deviceName);

        SocketConnector connectSocket = remoteClient.connectSocket;
        // A worker is started only if the connector has none yet; setSecret later reaches it as
        // the connector's worker.
        if (connectSocket.worker == null) {
            Thread worker = new PairingSession(connectSocket);
            connectSocket.worker = worker;
            worker.start();
        }
    }
}
