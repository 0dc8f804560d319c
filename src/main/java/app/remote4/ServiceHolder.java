package app.remote4;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import app.network2.AppBroadcastReceiver;
import app.remote3.EventRelay;
import app.storage.support.ProtocolCodec;

/**
 * The TLS connection to the TV's remote port. Socket work (what 1 connect, 3 write, 4 keep-alive)
 * runs on its own thread through keepAliveHandler; connection events reach eventHandler on the
 * client's looper, and decoded packets go to the responder through an EventRelay on handler.
 */
public final class ServiceHolder {

    public final Context context;
    public final InetAddress address;
    public final int port;
    public final BaseResponder responder;
    public final SslConfig sslConfig;
    public final Handler handler;
    public final Handler eventHandler;
    public final Handler keepAliveHandler;
    public final Runnable reader;
    public final ProtocolCodec sender;
    public final AppBroadcastReceiver receiver;
    public final PowerManager.WakeLock wakeLock;
    public final String peerName;
    public volatile Socket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    public int retries;
    private final HandlerThread thread;
    private volatile boolean closed;

    public ServiceHolder(Context context, InetAddress address, int port, BaseResponder responder, SslConfig sslConfig, Handler handler) {
        this.context = context;
        this.address = address;
        this.port = port;
        this.responder = responder;
        this.sslConfig = sslConfig;
        this.handler = handler;
        this.peerName = address == null ? null : address.getHostAddress();
        this.sender = new ProtocolCodec(new EventRelay(this, 1), 1);
        this.reader = new WorkerTask(this, 3);
        this.receiver = new AppBroadcastReceiver(this, 4);
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AtvRemote:TcpClient");
        this.wakeLock.setReferenceCounted(false);
        this.eventHandler = new Handler(handler.getLooper(), new ClientHandler(this, 0));
        this.thread = new HandlerThread("AtvRemote.TcpClient");
        this.thread.start();
        this.keepAliveHandler = new Handler(this.thread.getLooper(), new ClientHandler(this, 1));
    }

    /**
     * Dropping a connection that was open reports what 3 (disconnected), unless close() asked for it.
     */
    public final void setConnected(boolean connected) {
        if (connected) {
            if (!this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            }
            return;
        }
        Socket socket = this.socket;
        this.socket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (!this.closed) {
                this.eventHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * A connect attempt failed: what 8 reaches the callback as a connect failure.
     */
    public final void fail(Exception error) {
        setConnected(false);
        this.eventHandler.sendMessage(this.eventHandler.obtainMessage(8, error));
    }

    public final void disconnect() {
        setConnected(false);
    }

    public final void send(byte[] bytes) {
        this.keepAliveHandler.obtainMessage(3, bytes).sendToTarget();
    }

    public final void close() {
        this.closed = true;
        setConnected(false);
        this.keepAliveHandler.removeCallbacksAndMessages(null);
        this.thread.quitSafely();
    }
}
