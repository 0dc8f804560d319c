package conversion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the document-conversion service that the app reaches through the Remote Config key
 * file_conversion_properties (app/documents/DocumentCastFragment.uploadFile), on 127.0.0.1. It takes
 * the multipart upload the app sends (one part named "file", the boundary given in the Content-Type
 * header), turns the uploaded text document into a PDF (one page per 50 lines, Helvetica 12) and
 * answers 200 with that PDF, as the app expects. Each upload is kept in {@link #uploads}. The port
 * is the one in stubs/data/remoteconfig/values.json (8766). By hand:
 * `java -cp <classpath> conversion.ConversionService [port]` (it runs until killed).
 */
public final class ConversionService implements Closeable {

    /** One upload: the request's method and Content-Type, and the file part's bytes. */
    public static final class Upload {
        public final String method;
        public final String contentType;
        public final byte[] file;

        Upload(String method, String contentType, byte[] file) {
            this.method = method;
            this.contentType = contentType;
            this.file = file;
        }
    }

    public final List<Upload> uploads = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public ConversionService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::convert);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void convert(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        byte[] file = filePart(body, contentType);
        int status;
        byte[] answer;
        if (file == null) {
            status = 400;
            answer = "no file part".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
        } else {
            status = 200;
            answer = pdf(new String(file, StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        }
        uploads.add(new Upload(exchange.getRequestMethod(), contentType, file));
        System.out.println("conversion: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The bytes of the multipart body's part named "file": after its blank line, up to CRLF--boundary. */
    static byte[] filePart(byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("--" + boundary);
        while (part >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", part);
            if (headersEnd < 0) return null;
            int end = text.indexOf("\r\n--" + boundary, headersEnd);
            if (end < 0) return null;
            if (text.substring(part, headersEnd).contains("name=\"file\"")) {
                return text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
            part = end + 2;
        }
        return null;
    }

    /** A plain PDF 1.4 of the text's lines, 50 a page on A4, Helvetica 12. */
    static byte[] pdf(String text) {
        String[] lines = text.replace("\r", "").split("\n", -1);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < lines.length || pages.isEmpty(); i += 50) {
            StringBuilder content = new StringBuilder("BT /F1 12 Tf 56 786 Td 14 TL\n");
            for (int j = i; j < Math.min(i + 50, lines.length); j++) {
                String line = lines[j].replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
                content.append('(').append(line).append(") '\n");
            }
            pages.add(content.append("ET").toString());
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 0; p < pages.size(); p++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            byte[] stream = pages.get(p).getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + stream.length + " >>\nstream\n" + pages.get(p) + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConversionService service = new ConversionService(args.length > 0 ? Integer.parseInt(args[0]) : 8766);
        System.out.println("conversion service on http://127.0.0.1:" + service.port() + "/convert");
    }
}
