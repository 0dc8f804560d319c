/*
 * Sets up and runs a Bluetooth remote connection to the device whose address is the authority of
 * the endpoint URI. The constructor wires a shared BluetoothState (adapter, device, event relay,
 * codec, message handler, binding holder and a PlainSession responder), then tries the socket
 * connect on the calling thread. Failures are not thrown; they become message 3 carrying a
 * PoloException, which MessageHandler turns into an ErrorTask. The other methods read the stored
 * connection from the same state to close, test or send.
 */
package app.remote4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.p001c.polo.exception.PoloException;

import app.session.ConnectCallback;
import app.parcel.BluetoothState;
import app.remote3.EventRelay;
import app.storage.support.InputSender;
import app.storage.support.ProtocolCodec;
import app.storage.support.SharedBuffers;
import remoteconfig.EndpointUri;

import java.io.IOException;

public final class BluetoothConnection extends BaseConnection {

    /**
     * Shared state for this connection; every other method here works only through its connection
     * field and its send method.
     */
    public final BluetoothState stateHolder;

    /**
     * The connect attempt runs inside the constructor, on the calling thread, so by the time it
     * returns the connection is either started or null.
     */
    public BluetoothConnection(final Context context, final EndpointUri endpointUri, final ConnectCallback callback, final Handler handler) {
        super(context, endpointUri, callback, handler);
        final com.google.android.gms.common.api.internal.s_2 accessToken = this.holder;
        final SharedBuffers classNumber = this.buffers;
        final BaseResponder connection = new PlainSession(this, callback, accessToken, classNumber);
        // The URI authority is passed straight to getRemoteDevice as the MAC address.
        final String macAddress = endpointUri.uri().getAuthority();
        final BluetoothState btState = new BluetoothState();
        final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        btState.adapter = btAdapter;
        final EventRelay receiver = new EventRelay(btState, 0);
        btState.eventRelay = receiver;
        // With no adapter the device stays null, which sends the "device not found" error below
        // instead of trying a socket.
        if (btAdapter == null) {
            btState.device = null;
        } else {
            // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for a string that
            // is not a valid MAC address, and nothing here catches it.
            final BluetoothDevice btDevice = btAdapter.getRemoteDevice(macAddress);
            final BluetoothDevice btDeviceAlias = btDevice;
            btState.device = btDeviceAlias;
        }
        btState.responder = connection;
        final InputSender pairingDialog = btState.eventRelay;
        // The codec writes through the event relay created just above, so the relay must be set on
        // the state first.
        final ProtocolCodec positionProto = new ProtocolCodec(pairingDialog, 0);
        btState.codec = positionProto;
        final Looper looper = handler.getLooper();
        // Messages are handled on the looper of the handler passed in, not on the thread that
        // builds this object.
        final MessageHandler messageHandler = new MessageHandler(btState, looper);
        btState.handler = messageHandler;
        final BindingViewHolder snapshot = new BindingViewHolder(messageHandler, (BaseResponder) btState.responder);
        btState.bindingHolder = snapshot;
        this.stateHolder = btState;
        if (this.stateHolder.device != null) {
            if (this.stateHolder.connection == null) {
                final BluetoothDevice btDevice = (BluetoothDevice) this.stateHolder.device;
                final ConnectionHolder socket = new ConnectionHolder(this.stateHolder, btDevice);
                this.stateHolder.connection = socket;
                // A failed connect clears the connection so isConnected reports false, and error
                // message 3 is sent in that case.
                try {
                    // start runs only after connect returns without an IOException.
                    socket.connect();
                    final ConnectionHolder connection4 = (ConnectionHolder) this.stateHolder.connection;
                    connection4.start();
                } catch (final IOException exception) {
                    this.stateHolder.connection = null;
                    // Message 3 makes MessageHandler post an ErrorTask with this exception to the
                    // responder's connection.
                    final Message message = ((Handler) this.stateHolder.handler).obtainMessage(3);
                    message.obj = new PoloException("Bluetooth connect failed", exception);
                    ((Handler) this.stateHolder.handler).sendMessage(message);
                }
            }
        } else {
            final Message message = ((Handler) this.stateHolder.handler).obtainMessage(3);
            message.obj = new PoloException("Bluetooth device not found");
            ((Handler) this.stateHolder.handler).sendMessage(message);
        }
    }

    /**
     * Does nothing; the only connect attempt has already finished in the constructor.
     */
    @Override
    public final void cancelConnect() {
    }

    /**
     * The given value is discarded.
     */
    @Override
    public final void setSecret(final String event) {
    }

    @Override
    public final void stopAll() {
        // Does nothing when no connection was stored, such as after a failed connect.
        final ConnectionHolder connection = (ConnectionHolder) this.stateHolder.connection;
        if (connection != null) {
            // closing is set before the socket close; only a socket that reports connected is
            // closed, and an IOException from close is dropped.
            connection.closing = true;
            try {
                final BluetoothSocket socket = connection.socket;
                if (socket != null) {
                    if (socket.isConnected()) {
                        connection.socket.close();
                    }
                }
            } catch (final IOException ioException) {
            }
        }
    }

    @Override
    public final boolean isConnected() {
        // True whenever a ConnectionHolder is stored; stopAll does not clear the field, so this
        // can stay true after stopAll.
        return (ConnectionHolder) this.stateHolder.connection != null;
    }

    @Override
    public final void sendBytes(final byte[] bytes) {
        // Writing is left to BluetoothState.send.
        this.stateHolder.send(bytes);
    }
}
