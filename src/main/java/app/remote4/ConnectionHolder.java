package app.remote4;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;

import app.parcel.BluetoothState;
import app.storage.support.AppIds;
import app.storage.support.BundleParser;

/**
 * RFCOMM connection to the TV and the thread that reads its packets into the state's codec. A read
 * failure is posted as DispatchTask 2, the end of the stream as message 5 (disconnected).
 */
public final class ConnectionHolder extends Thread {

    public final BluetoothState service;
    public final BluetoothDevice device;
    public BluetoothSocket socket;
    public volatile boolean closing;

    public ConnectionHolder(BluetoothState service, BluetoothDevice device) {
        super("AtvRemote.Bluetooth");
        this.service = service;
        this.device = device;
    }

    public final void connect() throws IOException {
        this.socket = this.device.createRfcommSocketToServiceRecord(AppIds.appId);
        try {
            this.socket.connect();
        } catch (IOException e) {
            this.socket.close();
            throw e;
        }
    }

    public final boolean isConnected() {
        BluetoothSocket socket = this.socket;
        return socket != null && socket.isConnected();
    }

    @Override
    public final void run() {
        this.service.handler.sendEmptyMessage(2);
        byte[] buffer = new byte[65536];
        try {
            while (!this.closing) {
                int size = BundleParser.readHeader(this.socket.getInputStream(), buffer);
                if (size == -5) {
                    break;
                }
                if (size > 0) {
                    byte[] packet = new byte[size];
                    System.arraycopy(buffer, 0, packet, 0, size);
                    this.service.codec.send(packet);
                }
            }
            this.service.handler.sendEmptyMessage(5);
        } catch (IOException e) {
            if (!this.closing) {
                this.service.handler.post(new DispatchTask(2, this, e));
            }
        }
    }
}
