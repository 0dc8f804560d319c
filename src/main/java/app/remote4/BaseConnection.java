package app.remote4;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;

import com.google.android.gms.common.api.internal.s_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import app.session.ConnectCallback;
import app.storage.support.SharedBuffers;
import app.storage.support.StorageTaskState;
import remoteconfig.EndpointUri;
import topstrip.Strings;

/**
 * A client of an Android TV: the endpoint, the callback and handler its tasks run on, and the
 * packets it sends. Every packet is version 1, a type, a 2-byte payload length and the payload:
 * 0 configure (ConnectionTask), 1 configure answer, 2 key event (time, action, key code), 12 voice
 * request, 13 voice format, 14 voice samples, 18 text, 19 app link, 21 voice end.
 */
public abstract class BaseConnection {

    public final Object context;
    public final Object endpoint;
    public final ConnectCallback callback;
    public final Handler handler;
    public final s_2 holder;
    public final SharedBuffers buffers = new SharedBuffers();
    /** Callers waiting for an answer, by sequence number. */
    public final Map<Long, Object> pendingCallers = new HashMap<>();
    public boolean connecting;
    public int attempts;
    public Object pending;
    public boolean awaiting;
    public Pair<Integer, Integer> lastPair;
    public int pendingCode;
    public String pendingExtra;
    public StorageTaskState taskState;

    public BaseConnection(Context context, EndpointUri endpointUri, ConnectCallback callback, Handler handler) {
        this.context = context;
        this.endpoint = endpointUri;
        this.callback = callback;
        this.handler = handler;
        this.holder = new s_2(handler);
    }

    public abstract boolean isConnected();

    public abstract void sendBytes(byte[] bytes);

    public abstract void cancelConnect();

    public abstract void stopAll();

    public abstract void setSecret(String secret);

    public boolean isReady() {
        return isConnected();
    }

    public final void post(Runnable task) {
        this.handler.post(task);
    }

    /**
     * Answers the TV's configure message and waits for its acknowledgement; ConnectionTask 2 sends
     * the same answer again while it is awaited.
     */
    public final void sendPacket(int code, String extra, StorageTaskState info) {
        this.awaiting = true;
        this.pendingCode = code;
        this.pendingExtra = extra;
        this.taskState = info;
        ByteBuffer buffer = begin(1);
        buffer.putInt(code);
        putString(buffer, extra);
        putString(buffer, Build.FINGERPRINT);
        putString(buffer, Build.ID);
        putString(buffer, Build.MANUFACTURER);
        putString(buffer, Build.MODEL);
        buffer.putInt(Build.VERSION.SDK_INT);
        sendBytes(finish(buffer));
    }

    /**
     * @param action 0 press, 1 release
     */
    public final void sendKey(int keyCode, int action) {
        ByteBuffer buffer = begin(2);
        buffer.putLong(SystemClock.uptimeMillis());
        buffer.putInt(action);
        buffer.putInt(keyCode);
        sendBytes(finish(buffer));
    }

    public final void sendText(String text) {
        ByteBuffer buffer = begin(18);
        putString(buffer, text);
        sendBytes(finish(buffer));
    }

    public final void sendLink(String link) {
        ByteBuffer buffer = begin(19);
        putString(buffer, link);
        sendBytes(finish(buffer));
    }

    /**
     * Asks the TV to start voice input; the TV answers with its start-voice message.
     */
    public final void requestVoice() {
        sendBytes(SharedBuffers.header12.clone());
    }

    private static ByteBuffer begin(int type) {
        ReentrantLock lock = SharedBuffers.lock;
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
            throw new RuntimeException(Strings.concat("Thread ", Thread.currentThread().toString(), " already building packet"));
        }
        lock.lock();
        ByteBuffer buffer = SharedBuffers.buffer;
        ((Buffer) buffer).clear();
        buffer.put((byte) 1);
        buffer.put((byte) type);
        buffer.putShort((short) 0);
        return buffer;
    }

    private static byte[] finish(ByteBuffer buffer) {
        buffer.putShort(2, (short) (buffer.position() - 4));
        byte[] packet = new byte[buffer.position()];
        System.arraycopy(buffer.array(), buffer.arrayOffset(), packet, 0, buffer.position());
        SharedBuffers.lock.unlock();
        return packet;
    }

    /**
     * Written the way BundleParser.readString reads: 0, a 4-byte length and the bytes, or 1 for
     * none.
     */
    private static void putString(ByteBuffer buffer, String text) {
        if (text == null) {
            buffer.put((byte) 1);
            return;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.put((byte) 0);
        buffer.putInt(bytes.length);
        buffer.put(bytes);
    }
}
