package app.parcel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import app.remote3.EventRelay;
import app.remote4.BindingViewHolder;
import app.remote4.ConnectionHolder;
import app.storage.support.ProtocolCodec;

/**
 * State of the Bluetooth connection to a TV: the adapter and device, the RFCOMM connection, the
 * codec that decodes its packets and the handler its tasks run on.
 */
public final class BluetoothState {

    public BluetoothAdapter adapter;
    public BluetoothDevice device;
    public Object connection;
    public Object responder;
    public EventRelay eventRelay;
    public ProtocolCodec codec;
    public Handler handler;
    public BindingViewHolder bindingHolder;

    /**
     * Writes a packet on the open connection; without one the packet is dropped.
     */
    public final void send(byte[] bytes) {
        ConnectionHolder holder = (ConnectionHolder) this.connection;
        if (holder == null || !holder.isConnected()) {
            return;
        }
        try {
            holder.socket.getOutputStream().write(bytes);
            holder.socket.getOutputStream().flush();
        } catch (IOException e) {
            Log.e("AtvRemote.Bluetooth", "Write failed", e);
        }
    }
}
