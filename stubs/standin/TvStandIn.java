package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLSocket;

/**
 * What the TV stand-ins of stubs/ (androidtv.AndroidTvStandIn, vidaa.VidaaStandIn) share: the log of
 * what the TV got, one event a line (also printed), and the TLS clients it takes and holds open.
 */
public abstract class TvStandIn implements Closeable {

    protected final List<Socket> open = new CopyOnWriteArrayList<>();
    protected volatile boolean closed;
    private final List<String> lines = new CopyOnWriteArrayList<>();
    private final String name;

    protected TvStandIn(String name) {
        this.name = name;
    }

    public List<String> lines() {
        return new ArrayList<>(this.lines);
    }

    /** The first log line starting with prefix, waiting up to timeoutMillis; null if none came. */
    public String awaitLine(String prefix, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            for (String line : this.lines) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Drops the open connections, as a TV that is switched off. */
    public void dropConnections() {
        for (Socket socket : this.open) {
            closeQuietly(socket);
        }
    }

    /** One client's exchange with the TV, after its TLS handshake; an IOException ends it. */
    protected interface Exchange {
        void serve(Socket socket) throws IOException;
    }

    /** Takes the clients of server until closed, each on its own thread named name. */
    protected void accept(ServerSocket server, String name, Exchange exchange) {
        while (!this.closed) {
            try {
                Socket socket = server.accept();
                thread(name, () -> {
                    this.open.add(socket);
                    try {
                        ((SSLSocket) socket).startHandshake();
                        exchange.serve(socket);
                    } catch (IOException e) {
                        // A reachability probe or plain (non-TLS) try, a refused certificate or a
                        // connection the app closed.
                    } finally {
                        this.open.remove(socket);
                        closeQuietly(socket);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    protected void log(String line) {
        this.lines.add(line);
        System.out.println("[" + this.name + "] " + line);
    }

    protected void thread(String name, Runnable body) {
        Thread thread = new Thread(body, getClass().getSimpleName() + "." + name);
        thread.setDaemon(true);
        thread.start();
    }

    protected static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }
}
