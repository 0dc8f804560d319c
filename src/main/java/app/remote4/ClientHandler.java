/*
 * Handles the messages of a ServiceHolder, with behaviour chosen by kind. The kind 0 branch turns
 * event codes into ConnectionTask or ErrorTask posts on the responder's connection, logs errors,
 * and calls onReset after a failed TLS handshake. The other branch opens the TLS socket, writes
 * outgoing bytes and counts keep-alive ticks. Its failures come back as messages on eventHandler:
 * 7 for a handshake failure and 9 for a write failure, and the kind 0 branch has cases for both.
 */
package app.remote4;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.net.CastHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

// Kind 0 forwards connection events to the responder; any other kind does the socket work.
public final class ClientHandler implements Handler.Callback {
    public final ServiceHolder client;
    public final int kind;

    public ClientHandler(ServiceHolder client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Handler handler;
        SSLSocket mSSLSocket;
        ServiceHolder client = this.client;
        switch (kind) {
            case 0:

                switch (msg.what) {
                    // Each event case posts its work to the responder's connection instead of
                    // running the callback inline. The ConnectionTask code differs from the
                    // message code: 1 gives 3, 2 gives 2 and 3 gives 4.
                    case 1: {

                        BaseResponder listener = client.responder;
                        listener.getClass();
                        ConnectionTask te = new ConnectionTask(listener, 3);
                        listener.connection.post(te);

                        break;

                    }
                    case 2: {

                        BaseResponder listener = client.responder;
                        listener.getClass();
                        ConnectionTask te = new ConnectionTask(listener, 2);
                        listener.connection.post(te);

                        break;
                    }
                    case 3: {

                        BaseResponder listener = client.responder;
                        listener.getClass();
                        ConnectionTask te = new ConnectionTask(listener, 4);
                        listener.connection.post(te);

                        break;
                    }
                    // Message 4 is what HandshakeListener sends once the handshake completes; here
                    // it only null-checks the responder.
                    case 4:

                        client.responder.getClass();
                        break;

                    // msg.obj must be a byte array, or the cast throws.
                    case 5:

                        if (client.sender.send((byte[]) msg.obj) < 0) {
                            client.responder.getClass();
                        }
                        break;

                    case 6:

                        client.responder.getClass();
                        break;
                    // The socket branch sends message 7 with the SSLException when the handshake
                    // fails. When the responder is a ResolveState, its onReset clears the session
                    // and starts pairing on the endpoint port plus one.
                    case 7:  {

                        BaseResponder listener = client.responder;
                        listener.onReset();

                        break;

                    }
                    case 8: {

                        Exception error = (Exception) msg.obj;
                        Log.e("AtvRemote.TcpClient", error.getMessage(), error);
                        BaseResponder listener = client.responder;
                        listener.getClass();
                        ErrorTask te = new ErrorTask(listener, (Exception)msg.obj, 0);
                        listener.connection.post(te);
                        break;

                    }
                    // Sent by the socket branch when a write fails; ErrorTask kind 1 keeps it
                    // apart from the kind 0 used for message 8.
                    case 9: { // I/O error

                        BaseResponder listener = client.responder;
                        listener.getClass();
                        ErrorTask te = new ErrorTask(listener, (Exception)msg.obj, 1);
                        listener.connection.post(te);

                        break;

                    }
                    default:

                        break;
                }

                return true;
            default:

                switch (msg.what) {
                    case 1: { // Connect

                        // Read before the try so that the SSLException handler can report through
                        // it.
                        handler = client.eventHandler;
                        int port = client.port;
                        InetAddress addr = client.address;
                        SslConfig config = client.sslConfig;

                        SSLContext sslContext = null;

                        try {
                            // A new TLS context is built on every connect from the SslConfig's key
                            // and trust managers.
                            KeyManager[] kms = config.keyManagers();
                            TrustManager[] tms = config.trustManagers();
                            sslContext = SSLContext.getInstance("TLS");
                            sslContext.init(kms, tms, new SecureRandom());

                            // Reachability is checked before any socket is created. A false result
                            // becomes a TimeoutException, which the last catch reports through
                            // client.fail.
                            if (CastHelper.isReachable(port, addr.getHostAddress())) {
                                SSLSocketFactory sslFactory = sslContext.getSocketFactory();

                                mSSLSocket = (SSLSocket) sslFactory.createSocket(addr, port);

                                try {
                                    mSSLSocket.setNeedClientAuth(true);
                                    mSSLSocket.setUseClientMode(true);
                                    mSSLSocket.setKeepAlive(true);
                                    mSSLSocket.setTcpNoDelay(true);

                                    // Registered before startHandshake so the completion callback
                                    // is attached before the handshake can finish.
                                    mSSLSocket.addHandshakeCompletedListener(new HandshakeListener(client));
                                    mSSLSocket.startHandshake();
                                } catch (IOException | RuntimeException setupEx) {
                                    // Closes the half-set-up socket, then rethrows so the outer
                                    // catches classify the failure; client.socket is assigned only
                                    // after a successful handshake.
                                    try {
                                        mSSLSocket.close();
                                    } catch (IOException ignored) {
                                    }
                                    throw setupEx;
                                }
                                client.socket = mSSLSocket;

                            } else throw new TimeoutException("Connection timeout");
                        } catch (SSLException sslEx) {
                            // This catch must come before the IOException catch because
                            // SSLException is a subclass of it. A handshake failure marks the
                            // holder disconnected and sends message 7 instead of calling fail.
                            String peer = client.peerName;
                            if (peer == null) peer = "NULL";
                            Log.e("AtvRemote.TcpClient", "SSL Handshake with "+peer+" failed: "+sslEx.getMessage());
                            client.setConnected(false);
                            handler.sendMessage(handler.obtainMessage(7, sslEx));
                            return true;
                        } catch (GeneralSecurityException secEx) {
                            client.fail(secEx);
                            return true;
                        } catch (IOException ioEx) {
                            client.fail(ioEx);
                            return true;
                        } catch (RuntimeException runEx) {
                            client.fail(runEx);
                            return true;
                        } catch (Exception other) {
                            client.fail(other);
                            return true;
                        }

                        try {
                            // Both streams are set before the reader thread starts, and retries is
                            // zeroed so keep-alive ticks count from this connect.
                            client.inputStream = mSSLSocket.getInputStream();
                            client.outputStream = client.socket.getOutputStream();
                            new Thread(client.reader).start();
                            client.retries = 0;
                            handler.sendEmptyMessage(2);

                            break;

                        } catch (Exception other) {
                            client.fail(other);
                            return true;
                        }
                    }
                    case 2: // Set connection state

                        // Only an arg1 of 1 means connected; any other value, including the 0 of
                        // an empty message, means disconnected.
                        client.setConnected(1 == msg.arg1);
                        break;

                    case 3:  // Write data

                        // Each write is flushed at once; an IOException goes to eventHandler as
                        // message 9 with the exception attached.
                        try {
                            byte[] data = (byte[]) msg.obj;
                            client.outputStream.write(data);
                            client.outputStream.flush();
                        } catch (IOException ioEx) {
                            handler = client.eventHandler;
                            handler.sendMessage(handler.obtainMessage(9, ioEx));
                        }

                        break;

                    case 4:  // Periodic check, re-armed every 15 seconds

                        // retries counts ticks since the last successful connect: values 1 and 2
                        // pass, while the third and later ticks print a line and change nothing
                        // else.
                        if (++client.retries > 2) {
                            System.out.println("Should disconnect and clean?");
                        }
                        Handler keepAliveHandler = client.keepAliveHandler;
                        keepAliveHandler.removeMessages(4); // only one such message in the queue at a time

                        keepAliveHandler.sendEmptyMessageDelayed(4, 15000L);
                        break;

                    default:

                    break;
                }

                return true;
        }
    }
}
