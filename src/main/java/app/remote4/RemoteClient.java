/*
 * Connection that opens a ServiceHolder to an endpoint URI and can switch to pairing.
 * startConnection resolves the host, builds a ResolveState responder and a new ServiceHolder, and
 * queues message 1. After a failed handshake ResolveState installs a SocketConnector, and
 * setSecret passes a secret to that connector's PairingSession thread. stopAll releases the task
 * handle, the holder and the connector, and isConnected decides from which of them are present.
 */
package app.remote4;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import app.session.ConnectCallback;
import app.future.TaskHandle;
import remoteconfig.EndpointUri;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public final class RemoteClient extends BaseConnection {
    /**
     * Built once from the device's manufacturer and model and passed to the pairing connector.
     */
    public final static String deviceName = Build.MANUFACTURER+" "+Build.MODEL;
    public ServiceHolder connection;
    public SocketConnector connectSocket;
    public SslConfig sslConfig;
    public String peerName;
    public TaskHandle handle;

    public final static void startConnection(RemoteClient session, ConnectCallback cb, boolean notify) {
        Context ctx = (Context) session.context;
        InetAddress address = null;

        // A host that cannot be resolved is reported to the callback and leaves connection
        // unchanged.
        try {
            address = InetAddress.getByName(((EndpointUri)session.endpoint).uri().getHost());
        } catch (UnknownHostException e) {
            cb.onConnectFailed(session, e);
            return;
        }

        int port = ((EndpointUri)session.endpoint).uri().getPort();
        RemoteClient client = session;
        // The session is passed both as the session and as the BaseConnection that the responder
        // posts through.
        ResolveState listener = new ResolveState(client, client, cb, client.holder, client.buffers);

        // The new ServiceHolder replaces session.connection before any message is sent.
        ServiceHolder conn = session.connection = new ServiceHolder(ctx, address, port, listener, session.sslConfig, session.handler);

        // keepAliveHandler always gets message 1, which ClientHandler's socket branch handles as a
        // connect; eventHandler gets message 1 only when notify is set.
        if (notify) conn.eventHandler.sendEmptyMessage(1);

        conn.keepAliveHandler.sendEmptyMessage(1);
    }

    @Override
    public final void cancelConnect() {
        SocketConnector connectSocket = this.connectSocket;
        if (connectSocket != null) {
            connectSocket.cancel();
        }
    }

    @Override
    public final void stopAll() {
        TaskHandle handle = this.handle;
        if (handle != null) {
            // Each of the three is released and set to null, so isConnected returns false
            // afterwards unless one is created again.
            handle.cancel(true);
            this.handle = null;
        }
        ServiceHolder connection = this.connection;
        if (connection != null) {
            connection.close();
            this.connection = null;
        }

        SocketConnector connectSocket = this.connectSocket;
        if (connectSocket != null) {
            connectSocket.cancel();
            this.connectSocket = null;
        }
    }

    @Override
    public final boolean isConnected() {
        // A pending task handle counts as connected. Without one a holder is required, and while a
        // connector exists the answer is true without checking the socket.
        TaskHandle asyncTask = this.handle;

        if (asyncTask != null) {
            return true;
        } else {
            ServiceHolder connection = this.connection;
            if (connection == null) {
                return false;
            }
            if (this.connectSocket == null) {
                Socket socket = connection.socket;
                return socket != null && socket.isConnected();
            }
        }
        return true;
    }

    @Override
    public final void sendBytes(byte[] bArr) {
        ServiceHolder connection = this.connection;
        if (isConnected() && connection != null) connection.send(bArr);
    }

    @Override
    public final void setSecret(String str) {
        SocketConnector connectSocket = this.connectSocket;
        if (connectSocket != null) {
            PairingSession pairingSession = (PairingSession) connectSocket.worker;
            if (pairingSession != null) {
                // Synchronized on the session because notify needs its monitor; the first secret
                // is stored and wakes a waiting thread, while later ones only print a line.
                synchronized (pairingSession) {
                    if (pairingSession.secret == null) {
                        pairingSession.secret = str;
                        pairingSession.notify();
                    } else {
                        System.out.println("Secret already set");
                    }
                }
            }
        }
    }

    public RemoteClient(Context context, EndpointUri endpointUri, ConnectCallback connectListener, Handler handler) {
        super(context, endpointUri, connectListener, handler);
    }
}
