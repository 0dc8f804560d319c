/*
 * Runnable whose taskType selects one connection-lifecycle step for a responder. Type 0 marks the
 * listener's PoloConnector inactive and notifies its ServiceListener. Type 2, once the connection
 * is ready, either resends a stored packet or builds and sends a device-identifier packet in the
 * shared buffer. Types 1 and 3 only dereference the listener; any other value handles a
 * disconnect. The packet build holds SharedBuffers.lock from clear to copy, so a thread must not
 * enter it while it already holds that lock.
 */
package app.remote4;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.util.Pair;

import app.connection2.ServiceListener;
import app.session.ConnectCallback;
import polo.PoloConnector;
import app.storage.support.SharedBuffers;
import remoteconfig.ClientConfig;
import topstrip.Strings;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionTask implements Runnable {

    public final int taskType;
    public final BaseResponder target;

    public ConnectionTask(BaseResponder target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0: {
                BaseResponder baseResponder = this.target;
                ConnectCallback callback = baseResponder.listener;
                PoloConnector parent = callback.session;
                if (parent != null) {
                    // active is cleared before the listener is called, so the listener already
                    // sees the session as inactive.
                    parent.active = false;
                    ServiceListener sessionListener = parent.listener;

                    if (sessionListener != null) {

                        sessionListener.apply2(ClientConfig.POLO);
                    }
                }
                return;
            }
            case 1:
                // Only dereferences the listener; a null listener throws NullPointerException.
                this.target.listener.getClass();
                return;
            case 2: {
                BaseResponder responder2 = this.target;
                ConnectCallback callback = responder2.listener;
                callback.getClass();
                BaseConnection baseConnection = responder2.connection;

                // Nothing is sent until isReady() returns true; otherwise the task just returns.
                if (baseConnection.isReady()) {
                    Pair<Integer, Integer> key = new Pair(1, 1);
                    // The stored packet is resent only when awaiting is true and the last pair
                    // equals (1, 1). Any other state falls through to a fresh identifier packet,
                    // which records (1, 1) and clears awaiting.
                    if (baseConnection.awaiting && baseConnection.lastPair.equals(key)) {

                        baseConnection.sendPacket(baseConnection.pendingCode,
                                baseConnection.pendingExtra, baseConnection.taskState);
                        // After the resend, a type 2 WorkerTask is queued on the same connection.
                        baseConnection.post(new WorkerTask(baseConnection, 2));
                    } else {
                        boolean isAwaiting  = false;
                        baseConnection.awaiting = isAwaiting;
                        baseConnection.lastPair = key;
                        String identifier;
                        // On API 22 and lower the identifier is a hardware address. When
                        // checkCallingOrSelfPermission for BLUETOOTH does not return 0
                        // (PERMISSION_GRANTED), it is the Wi-Fi MAC; otherwise it is the Bluetooth
                        // adapter's address.
                        if (Build.VERSION.SDK_INT <= 22) {
                            if (((Context) baseConnection.context).checkCallingOrSelfPermission("android.permission.BLUETOOTH")
                                    != 0) {
                                identifier = ((WifiManager) ((Context) baseConnection.context).getSystemService("wifi")).getConnectionInfo().getMacAddress();
                            } else {
                                identifier = BluetoothAdapter.getDefaultAdapter().getAddress();
                            }
                        } else {
                            // Newer releases keep a random identifier in the ATVRemoteSDK
                            // preferences. It is generated only when none is stored, so the same
                            // value is reused across runs.
                            SharedPreferences sharedPreferences = ((Context) baseConnection.context).getSharedPreferences("ATVRemoteSDK", 0);
                            identifier = sharedPreferences.getString("identifier", null);
                            if (identifier == null) {
                                byte[] randomBytes = new byte[6];
                                // After the random fill, the first byte sets bit 1 and clears bit
                                // 0; for example, 0x41 becomes 0x43 and then 0x42.
                                new SecureRandom().nextBytes(randomBytes);
                                // random locally administered unicast address
                                randomBytes[0] = (byte) ((randomBytes[0] | 2) & ~1);


                                // Six bytes become six two-digit lowercase hex pairs joined by
                                // colons, 17 characters in all, which fits the capacity of 18.
                                StringBuilder builder = new StringBuilder(18);
                                byte b = 0;
                                for (int i = 0; i < 6; i++) {
                                    b = randomBytes[i];
                                    if (builder.length() > 0) {
                                        builder.append(":");
                                    }
                                    // Formatting a Byte with %02x treats it as unsigned, so the
                                    // byte -1 prints as "ff", never as a longer negative form.
                                    builder.append(String.format("%02x", Byte.valueOf(b)));
                                }
                                String generated = builder.toString();
                                Log.v("AtvRemote.Device", "Generating a unique identifier " + generated);
                                // apply() persists asynchronously, so this packet uses the
                                // in-memory value at once.
                                sharedPreferences.edit().putString("identifier", generated).apply();
                                identifier = generated;
                            }
                        }
                        baseConnection.buffers.getClass();
                        ReentrantLock reentrantLock = SharedBuffers.lock;
                        // ReentrantLock would let this thread lock again and overwrite a packet it
                        // is still building. So the held lock is released and the build is refused
                        // with a RuntimeException.
                        if (reentrantLock.isHeldByCurrentThread()) {
                            reentrantLock.unlock();
                            throw new RuntimeException(Strings.concat("Thread ", Thread.currentThread().toString(),
                                    " already building packet"));
                        }
                        reentrantLock.lock();
                        // clear() resets the position to 0 so the packet starts at the buffer's
                        // head. The zero short at offset 2 is overwritten later with the payload
                        // length.
                        ByteBuffer byteBuffer = SharedBuffers.buffer;
                        ((Buffer) byteBuffer).clear();
                        byteBuffer.put((byte) 1);
                        byteBuffer.put((byte) 0);
                        byteBuffer.putShort((short) 0);
                        byteBuffer.putInt(1);
                        byteBuffer.putInt(1);
                        byteBuffer.put((byte) 32);
                        byteBuffer.put((byte) 3);
                        byteBuffer.put((byte) 0);
                        byteBuffer.put((byte) 0);

                        // A present identifier is written as a 0 marker byte, a 4-byte length and
                        // its bytes in the platform default charset. A null identifier is written
                        // as a single 1 byte.
                        if (identifier != null) {
                            byte[] identifierBytes = identifier.getBytes();
                            byteBuffer.put((byte) 0);
                            byteBuffer.putInt(identifierBytes.length);
                            byteBuffer.put(identifierBytes);
                        } else {
                            byteBuffer.put((byte) 1);
                        }
                        // fill in the payload length after the 4-byte header
                        byteBuffer.putShort(2, (short) (byteBuffer.position() - 4));
                        // The fixed fields take 16 bytes, so a 17-character identifier makes 16 +
                        // 1 + 4 + 17 = 38 bytes, with a length short of 34. The bytes are copied
                        // out before the unlock because the next holder of the lock reuses the
                        // buffer.
                        byte deviceID[] = new byte[byteBuffer.position()];
                        System.arraycopy(byteBuffer.array(), byteBuffer.arrayOffset(), deviceID, 0, byteBuffer.position());
                        reentrantLock.unlock();

                        // Sending happens after the unlock and uses the private copy, never the
                        // shared buffer.
                        baseConnection.sendBytes(deviceID);
                    }
                }
                return;
            }
            case 3:
                this.target.listener.getClass();
                return;
            // Any taskType other than 0 to 3 is a disconnect. An active session goes through
            // fail(null, true); an inactive one is marked inactive and its ServiceListener gets
            // onError(null).
            default: {
                PoloConnector connection = this.target.listener.session;
                if (connection != null) {
                    System.out.println("Disconnected!");
                    if (connection.active) {
                        connection.fail(null, true);
                    } else {
                        connection.active = false;
                        ServiceListener serviceListener = connection.listener;
                        if(serviceListener != null) {

                            serviceListener.onError(null);
                        }
                    }
                }
            }
        }
    }
}
