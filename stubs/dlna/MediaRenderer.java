package dlna;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a DLNA media renderer (a TV), on this machine's loopback (host 127.0.0.2 by default,
 * so its answers don't come from the phone's own 127.0.0.1). It answers SSDP M-SEARCH datagrams
 * sent to its UDP port (the app sends them there when the system properties tvremote.host=host and
 * tvremote.port.1900=port are set, app/util/HostOverrides.kt) with the location of its device
 * description, serves that
 * description (one AVTransport service) over HTTP, and answers the AVTransport SOAP actions that
 * app/upnp/AvTransportClient and remote/RemoteCallback send: SetAVTransportURI, Play and Stop. On
 * Play it fetches the media URL it was given (from the app's server on port 9222) and logs what it
 * got. By hand: `java -cp <classpath> dlna.MediaRenderer [host [ssdpPort]]` (it runs until killed).
 */
public final class MediaRenderer implements Closeable {

    /** One fetch of a media URL: the URL, the HTTP status, the content type and the bytes. */
    public static final class Fetch {
        public final String url;
        public final int status;
        public final String contentType;
        public final byte[] body;

        Fetch(String url, int status, String contentType, byte[] body) {
            this.url = url;
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        @Override
        public String toString() {
            return "GET " + url + " -> " + status + " " + contentType + ", " + body.length + " bytes";
        }
    }

    public static final String UUID = "uuid:5f9ec1b3-ed59-4d1a-9a6c-loopback-dlna";
    private static final Pattern ACTION = Pattern.compile("#(\\w+)\"?$");
    private static final Pattern CURRENT_URI = Pattern.compile("<CurrentURI>(.*?)</CurrentURI>", Pattern.DOTALL);

    /** Each SOAP action received, in order ("Stop", "SetAVTransportURI", "Play"). */
    public final List<String> actions = new CopyOnWriteArrayList<>();
    /** Each media fetch made on Play. */
    public final List<Fetch> fetches = new CopyOnWriteArrayList<>();

    public final String host;
    private final DatagramSocket ssdp;
    private final HttpServer http;
    private volatile String currentUri;

    /** Starts on host: SSDP on ssdpPort (0 picks a free one), HTTP on a free port. */
    public MediaRenderer(String host, int ssdpPort) throws IOException {
        this.host = host;
        InetAddress loopback = InetAddress.getByName(host);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/description.xml", this::description);
        http.createContext("/upnp/control/AVTransport1", this::control);
        http.start();
        ssdp = new DatagramSocket(null);
        ssdp.setReuseAddress(true);
        ssdp.bind(new InetSocketAddress(loopback, ssdpPort));
        Thread thread = new Thread(this::answerSearches, "dlna-ssdp");
        thread.setDaemon(true);
        thread.start();
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                if (!request.startsWith("M-SEARCH")) {
                    continue;
                }
                String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                        + "LOCATION: http://" + host + ":" + httpPort() + "/description.xml\r\n"
                        + "SERVER: Linux/5.0 UPnP/1.0 LoopbackRenderer/1.0\r\n"
                        + "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n"
                        + "USN: " + UUID + "::urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n";
                byte[] bytes = answer.getBytes(StandardCharsets.US_ASCII);
                ssdp.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                log("M-SEARCH from " + packet.getSocketAddress());
            } catch (IOException e) {
                if (!ssdp.isClosed()) {
                    log("ssdp: " + e);
                }
            }
        }
    }

    private void description(HttpExchange exchange) throws IOException {
        String xml = "<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n<device>\n"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>\n"
                + "<friendlyName>Loopback Renderer</friendlyName>\n<UDN>" + UUID + "</UDN>\n<serviceList>\n<service>\n"
                + "<serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>\n"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>\n"
                + "<controlURL>/upnp/control/AVTransport1</controlURL>\n"
                + "<eventSubURL>/upnp/event/AVTransport1</eventSubURL>\n<SCPDURL>/AVTransport1.xml</SCPDURL>\n"
                + "</service>\n</serviceList>\n</device>\n</root>\n";
        reply(exchange, 200, "text/xml; charset=\"utf-8\"", xml);
    }

    private void control(HttpExchange exchange) throws IOException {
        String soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Matcher matcher = soapAction != null ? ACTION.matcher(soapAction) : null;
        String action = matcher != null && matcher.find() ? matcher.group(1) : null;
        if (action == null) {
            reply(exchange, 500, "text/xml", fault("401", "Invalid Action"));
            return;
        }
        actions.add(action);
        log(action);
        switch (action) {
            case "SetAVTransportURI":
                Matcher uri = CURRENT_URI.matcher(body);
                if (!uri.find()) {
                    reply(exchange, 500, "text/xml", fault("402", "Invalid Args"));
                    return;
                }
                currentUri = uri.group(1).trim();
                break;
            case "Play":
                if (currentUri == null) {
                    reply(exchange, 500, "text/xml", fault("701", "Transition not available"));
                    return;
                }
                fetch(currentUri);
                break;
            case "Stop":
                break;
            default:
                reply(exchange, 500, "text/xml", fault("401", "Invalid Action"));
                return;
        }
        String response = "<?xml version=\"1.0\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action
                + "Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"/></s:Body></s:Envelope>";
        reply(exchange, 200, "text/xml; charset=\"utf-8\"", response);
    }

    private void fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] bytes = in != null ? readAll(in) : new byte[0];
            Fetch fetch = new Fetch(url, status, connection.getContentType(), bytes);
            connection.disconnect();
            fetches.add(fetch);
            log(fetch.toString());
        } catch (IOException e) {
            fetches.add(new Fetch(url, -1, null, new byte[0]));
            log("GET " + url + " failed: " + e);
        }
    }

    private static String fault(String code, String description) {
        return "<?xml version=\"1.0\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault>"
                + "<faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail><UPnPError "
                + "xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode><errorDescription>"
                + description + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>";
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void log(String line) {
        System.out.println("[dlna renderer] " + line);
    }

    @Override
    public void close() {
        ssdp.close();
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MediaRenderer renderer = new MediaRenderer(args.length > 0 ? args[0] : "127.0.0.2", args.length > 1 ? Integer.parseInt(args[1]) : 1900);
        log("SSDP on udp " + renderer.host + ":" + renderer.ssdpPort() + ", HTTP on " + renderer.httpPort());
    }
}
