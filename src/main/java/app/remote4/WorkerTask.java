/*
 * Runnable that does one of four jobs for the remote session, picked by mode. Modes 0 and 2 notify
 * a PoloConnector's listener; mode 1 sends a fixed header and posts a ResponderTask. The default
 * mode is a blocking TCP read loop that registers a screen on/off receiver, feeds each packet to
 * the codec and reports errors to the holder's handler as message 6. It then unregisters the
 * receiver and releases the wake lock.
 */
package app.remote4;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import polo.PoloConnector;
import app.connection2.ServiceListener;
import app.network2.AppBroadcastReceiver;
import app.remote3.EventRelay;
import app.storage.support.BundleParser;
import app.storage.support.ProtocolCodec;
import app.storage.support.SharedBuffers;
import remoteconfig.ClientConfig;

import java.net.Socket;

/**
 * The mode fixes the target type: 0 is EventRelay, 1 AudioReader, 2 BaseConnection, anything else
 * ServiceHolder. A mismatched target throws ClassCastException.
 */
public final class WorkerTask implements Runnable {

    public final int mode;
    public final Object target;

    public WorkerTask(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The EventRelay target leads to a PairingSession, whose holder relay in turn
                // holds a ResolveState; the listener starts only when both the connector and its
                // listener exist.
                final EventRelay pairer = (EventRelay) ((PairingSession) ((EventRelay) this.target).target).holder.relay;
                final ResolveState resolveState = (ResolveState) pairer.target;
                final PoloConnector connection = resolveState.session.callback.session;
                if (connection != null) {
                    final ServiceListener callback = connection.listener;
                    if (callback != null) {
                        callback.start();
                    }
                }
                return;
            case 1:
                final EventRelay syncingRunner = (EventRelay) ((AudioReader) this.target).owner.d;
                final BaseResponder responder = (BaseResponder) syncingRunner.target;
                final BaseConnection connection2 = responder.connection;
                // The header is sent before the ResponderTask is posted, so the task runs after
                // the bytes have been written.
                connection2.sendBytes(SharedBuffers.header21);
                final app.remote4.ResponderTask regAso = new app.remote4.ResponderTask(syncingRunner, 1);
                responder.connection.post(regAso);
                return;
            case 2:
                final BaseConnection aso = (BaseConnection) this.target;
                final PoloConnector connection3 = aso.callback.session;
                if (connection3 != null) {
                    // The connector is marked inactive before the listener hears about it.
                    connection3.active = false;
                    final ServiceListener callback = connection3.listener;
                    if (callback != null) {
                        callback.apply2(ClientConfig.POLO);
                    }
                }
                return;
            default:
                // The receiver is registered for screen on and off for as long as the read loop
                // runs and is unregistered after it.
                final IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
                filter.addAction("android.intent.action.SCREEN_OFF");
                final ServiceHolder relay = (ServiceHolder) this.target;
                final AppBroadcastReceiver receiver = relay.receiver;
                relay.context.registerReceiver(receiver, filter);
                // One 64 KiB buffer is reused for every read, so each packet is copied out before
                // being handed on.
                final byte[] dataArray = new byte[65536];
                int packetSize;
                while (true) {
                    final Socket socket = relay.socket;
                    // The socket is re-read from the holder on every pass, so the loop ends once
                    // it is null or no longer connected.
                    if (socket == null || !socket.isConnected()) {
                        break;
                    }
                    try {
                        final byte[] arr = dataArray;
                        packetSize = BundleParser.readHeader(((ServiceHolder) this.target).inputStream, arr);
                        // A header result of -5 disconnects and ends the loop; other negative
                        // results are reported and reading goes on.
                        if (-5 == packetSize) {
                            relay.disconnect();
                            break;
                        }
                        if (packetSize < 0) {
                            final Handler parentHandler = ((ServiceHolder) this.target).handler;
                            final int what = 6;
                            // Message 6 carries the negative header result in arg1.
                            final Message message = parentHandler.obtainMessage(what, packetSize, 0);
                            final Handler handler = ((ServiceHolder) this.target).handler;
                            handler.sendMessage(message);
                        } else {
                            final byte[] packet = new byte[packetSize];
                            final byte[] arr3 = dataArray;
                            // Example: a header result of 10 copies bytes 0 to 9 of the buffer
                            // into a new 10-byte packet.
                            System.arraycopy(arr3, 0, packet, 0, packetSize);
                            final ProtocolCodec parser = ((ServiceHolder) this.target).sender;
                            final int result = parser.send(packet);
                            if (result < 0) {
                                ((ServiceHolder) this.target).handler.sendMessage(((ServiceHolder) this.target).handler.obtainMessage(6, packetSize, 0));
                            }
                        }
                    } catch (final Throwable t) {
                        // Any throwable from parsing is logged and disconnects, then the loop
                        // checks the socket again.
                        Log.e("AtvRemote.TcpClient", "Packet parser threw an exception", t);
                        relay.disconnect();
                    }
                }
                relay.context.unregisterReceiver(receiver);
                try {
                    // The wake lock is released only if held, and any exception from this is
                    // dropped.
                    if (((ServiceHolder) this.target).wakeLock.isHeld()) {
                        ((ServiceHolder) this.target).wakeLock.release();
                    }
                } catch (final Exception e) {

                }
        }
    }
}
