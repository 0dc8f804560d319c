package localserver;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bravovik.remotefortoshiba.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.util.HostOverrides;

/**
 * The app's own HTTP server on port 9222. The TV loads the cast media from it:
 * /serve/image/NAME gives the JPEG bytes last put in f_2.castImageBytes, /serve/video/NAME and
 * /serve/slideshow/NAME the file or content URI last put in f_2.castVideoUri, both with the MIME type in
 * f_2.castMimeType. GET and HEAD, with byte ranges for the video paths.
 */
public final class LocalCastServer {
    public static final int PORT = 9222;
    private static final String TAG = "LocalCastServer";
    private static LocalCastServer instance;

    private final ExecutorService workers = Executors.newCachedThreadPool();
    private ServerSocket serverSocket;

    public static synchronized LocalCastServer getInstance() {
        if (instance == null) {
            instance = new LocalCastServer();
        }
        return instance;
    }

    public synchronized boolean isRunning() {
        return serverSocket != null && !serverSocket.isClosed();
    }

    public synchronized void start() {
        if (isRunning()) {
            return;
        }
        try {
            ServerSocket socket = new ServerSocket();
            try {
                socket.setReuseAddress(true);
                socket.bind(new InetSocketAddress(HostOverrides.port(PORT)));
            } catch (IOException e) {
                socket.close();
                throw e;
            }
            serverSocket = socket;
            Thread acceptThread = new Thread(() -> acceptLoop(socket), TAG);
            acceptThread.setDaemon(true);
            acceptThread.start();
        } catch (IOException e) {
            Log.e(TAG, "Cannot listen on port " + PORT, e);
        }
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
    }

    private void acceptLoop(ServerSocket socket) {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    Log.w(TAG, "accept failed", e);
                }
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String range = null;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = line.substring(colon + 1).trim();
                }
            }
            String[] parts = requestLine.split(" ");
            OutputStream out = s.getOutputStream();
            if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
                writeStatus(out, "405 Method Not Allowed");
                return;
            }
            boolean head = parts[0].equals("HEAD");
            String path = parts[1];
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            String mimeType = com.bumptech.glide.f_2.castMimeType;
            Log.d(TAG, requestLine);
            if (path.startsWith("/serve/image/")) {
                byte[] bytes = com.bumptech.glide.f_2.castImageBytes;
                if (bytes == null) {
                    writeStatus(out, "404 Not Found");
                    return;
                }
                writeHeaders(out, "200 OK", mimeType != null ? mimeType : "image/jpeg", bytes.length, null);
                if (!head) {
                    out.write(bytes);
                }
                out.flush();
            } else if (path.startsWith("/serve/video/") || path.startsWith("/serve/slideshow/")) {
                Uri uri = com.bumptech.glide.f_2.castVideoUri;
                if (uri == null) {
                    writeStatus(out, "404 Not Found");
                    return;
                }
                serveUri(out, uri, mimeType != null ? mimeType : "video/mp4", range, head);
            } else {
                writeStatus(out, "404 Not Found");
            }
        } catch (IOException e) {
            Log.w(TAG, "request failed", e);
        }
    }

    private void serveUri(OutputStream out, Uri uri, String mimeType, String range, boolean head) throws IOException {
        Context context = App.instance;
        long length = -1;
        try (android.content.res.AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (fd != null) {
                length = fd.getLength();
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot stat " + uri, e);
        }
        InputStream in;
        try {
            in = context.getContentResolver().openInputStream(uri);
        } catch (IOException | SecurityException e) {
            in = null;
        }
        if (in == null || length < 0) {
            if (in != null) {
                in.close();
            }
            writeStatus(out, "404 Not Found");
            return;
        }
        try (InputStream input = in) {
            long start = 0;
            long end = length - 1;
            String status = "200 OK";
            String contentRange = null;
            if (range != null && range.startsWith("bytes=")) {
                String[] bounds = range.substring(6).split("-", 2);
                try {
                    if (!bounds[0].isEmpty()) {
                        start = Long.parseLong(bounds[0].trim());
                        if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                            end = Math.min(end, Long.parseLong(bounds[1].trim()));
                        }
                    } else if (bounds.length > 1) {
                        start = Math.max(0, length - Long.parseLong(bounds[1].trim()));
                    }
                } catch (NumberFormatException ignored) {
                    start = 0;
                    end = length - 1;
                }
                if (start > end || start >= length) {
                    writeStatus(out, "416 Range Not Satisfiable");
                    return;
                }
                status = "206 Partial Content";
                contentRange = String.format(Locale.ROOT, "bytes %d-%d/%d", start, end, length);
            }
            long count = end - start + 1;
            writeHeaders(out, status, mimeType, count, contentRange);
            if (!head) {
                long skipped = 0;
                while (skipped < start) {
                    long n = input.skip(start - skipped);
                    if (n <= 0) {
                        break;
                    }
                    skipped += n;
                }
                byte[] buffer = new byte[64 * 1024];
                long left = count;
                int read;
                while (left > 0 && (read = input.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                    out.write(buffer, 0, read);
                    left -= read;
                }
            }
            out.flush();
        }
    }

    private static void writeHeaders(OutputStream out, String status, String mimeType, long length, String contentRange) throws IOException {
        StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Content-Type: ").append(mimeType).append("\r\n")
                .append("Content-Length: ").append(length).append("\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Access-Control-Allow-Origin: *\r\n")
                .append("Connection: close\r\n");
        if (contentRange != null) {
            sb.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        sb.append("\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void writeStatus(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
