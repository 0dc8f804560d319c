package app.storage.support;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedBuffers {

    public static final byte[] header21 = new byte[]{0x01, 0x15, 0x00, 0x00};

    public static final byte[] header12 = new byte[]{0x01, 0x0C, 0x00, 0x00};

    public static final ByteBuffer buffer = ByteBuffer.allocate(0xFFFF + 4);

    public static final ReentrantLock lock = new ReentrantLock();

    public long lastSeen;

}
