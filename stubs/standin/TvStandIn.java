package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the TV stand-ins of stubs/ (androidtv.AndroidTvStandIn, vidaa.VidaaStandIn) share: the log of
 * what the TV got, one event a line (also printed), and the client connections it holds open.
 */
public abstract class TvStandIn implements Closeable {

    protected final List<Socket> open = new CopyOnWriteArrayList<>();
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
