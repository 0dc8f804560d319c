package http;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/** Writes what is left in buffer to sink, then closes the sink and the socket. */
public class StreamFlusher {
    public Sink sink;
    public final Buffer buffer = new Buffer();
    public Object connection;
    public Socket socket;

    /** Bytes waiting to be written. */
    public static final class Buffer {
        public long size;
        public byte[] data = new byte[0];
    }

    /** Where the buffer goes. */
    public static final class Sink {
        private final OutputStream out;

        public Sink(OutputStream out) {
            this.out = out;
        }

        public void write(Buffer buffer, long byteCount) throws IOException {
            out.write(buffer.data, 0, (int) byteCount);
            buffer.size -= byteCount;
        }

        public void close() throws IOException {
            out.close();
        }
    }
}
