package vidaa;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

import standin.TvStandIn;

/**
 * Stand-in of a Vidaa TV for runs and tests on this machine (a TV is not rebuilt here: this only
 * answers the app's MQTT client as app.connection.TvSessionHelper and app.network.* write and read).
 * The smallest MQTT 5 broker the exchange needs (CONNECT, SUBSCRIBE, PUBLISH at QoS 0/1, PINGREQ,
 * DISCONNECT) over TLS on a loopback host (127.0.0.1 unless given), with the TV's key of
 * stubs/data/vidaa/tv.p12, which also holds the certificate of the app's test client keystore
 * (src/main/assets/vidaa/, password in the Remote Config stand-in's values): only that client gets
 * through the handshake. The broker itself plays the TV: a message to
 * /remoteapp/tv/<service>/<id>/actions/<action> is answered on
 * /remoteapp/mobile/<id>/<service>/data/<action> when the client subscribed to it.
 * - Until the PIN is checked, only "gettvstate" (the TV shows a 4-digit PIN and asks for it on
 *   .../authentication) and "authenticationcode" ({"authNum": "<pin>"}, answered {"result": "1"} or
 *   "0") are handled; a client id whose PIN passed stays known while the stand-in runs.
 * - Then "sendkey", "input", "launchapp", "changesource" are logged, "applist" and "sourcelist" are
 *   answered with the TV's lists (JSON arrays as VidaaRemote.handleReceiverChange reads them), and
 *   "gettvstate" with the TV's state ({}), which tells a phone reconnecting that it needs no PIN.
 * Each event is a line of lines() (and of standard output): "PIN <pin>", "PIN ACCEPTED", "PIN REFUSED
 * <pin>", "KEY <key>", "TEXT <text>", "APP <appId>", "SOURCE <sourceid>", "DISCONNECTED".
 * By hand: java -cp <build>/classes vidaa.VidaaStandIn [host [port]] (default 127.0.0.1 36669); the
 * app connects to the address of the TV it found or was given, the port through
 * -Dtvremote.port.36669=<port> when not the default.
 */
public final class VidaaStandIn extends TvStandIn {

    private static final char[] PASSWORD = "standin".toCharArray();
    private static final Pattern ACTION = Pattern.compile("/remoteapp/tv/([^/]+)/([^/]+)/actions/([^/]+)");
    static final String APPS = "[{\"name\":\"Netflix\",\"appId\":\"netflix\",\"url\":\"netflix\",\"storeType\":0},"
            + "{\"name\":\"YouTube\",\"appId\":\"youtube\",\"url\":\"youtube\",\"storeType\":0}]";
    static final String SOURCES = "[{\"displayname\":\"TV\",\"sourceid\":\"0\"},{\"displayname\":\"HDMI 1\",\"sourceid\":\"4\"}]";

    public final int port;

    private final Set<String> authorized = new CopyOnWriteArraySet<>();
    private final ServerSocket server;
    private volatile String pin;

    private VidaaStandIn(String host, int port) throws Exception {
        super("Vidaa TV stand-in");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        File file = new File(System.getProperty("stubs.data", "stubs/data"), "vidaa/tv.p12");
        try (InputStream input = new FileInputStream(file)) {
            keyStore.load(input, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), new SecureRandom());
        this.server = context.getServerSocketFactory().createServerSocket(port, 8, InetAddress.getByName(host));
        ((SSLServerSocket) this.server).setNeedClientAuth(true);
        this.port = this.server.getLocalPort();
        thread("accept", () -> accept(this.server, "client", this::serve));
    }

    /** Starts on a free port. */
    public static VidaaStandIn start() throws Exception {
        return new VidaaStandIn("127.0.0.1", 0);
    }

    /** The PIN the TV shows, waiting up to timeoutMillis; null if it shows none. */
    public String awaitPin(long timeoutMillis) throws InterruptedException {
        return awaitLine("PIN ", timeoutMillis) == null ? null : this.pin;
    }

    @Override
    public void close() {
        this.closed = true;
        closeQuietly(this.server);
        dropConnections();
    }

    // region MQTT

    private void serve(Socket socket) throws IOException {
        DataInputStream input = new DataInputStream(socket.getInputStream());
        OutputStream output = socket.getOutputStream();
        List<String> filters = new CopyOnWriteArrayList<>();
        boolean connected = false;
        while (true) {
            int header = input.read();
            if (header < 0) {
                if (connected) {
                    log("DISCONNECTED");
                }
                return;
            }
            byte[] body = new byte[readLength(input)];
            input.readFully(body);
            int[] at = {0};
            switch (header >> 4) {
                case 1: // CONNECT: accepted (the TV's user and password are not checked here)
                    connected = true;
                    write(output, 0x20, new byte[]{0, 0, 0});
                    break;
                case 3: { // PUBLISH
                    int qos = (header >> 1) & 3;
                    String topic = readString(body, at);
                    if (qos > 0) {
                        write(output, 0x40, new byte[]{body[at[0]], body[at[0] + 1]});
                        at[0] += 2;
                    }
                    skipProperties(body, at);
                    String payload = new String(body, at[0], body.length - at[0], StandardCharsets.UTF_8);
                    onAction(output, filters, topic, payload);
                    break;
                }
                case 8: { // SUBSCRIBE: every filter granted at QoS 0
                    at[0] = 2;
                    skipProperties(body, at);
                    ByteArray acks = new ByteArray();
                    acks.add(body[0]).add(body[1]).add((byte) 0);
                    while (at[0] < body.length) {
                        filters.add(readString(body, at));
                        at[0]++;
                        acks.add((byte) 0);
                    }
                    write(output, 0x90, acks.toArray());
                    break;
                }
                case 12: // PINGREQ
                    write(output, 0xD0, new byte[0]);
                    break;
                case 14: // DISCONNECT
                    log("DISCONNECTED");
                    return;
                default:
                    break;
            }
        }
    }

    private void onAction(OutputStream output, List<String> filters, String topic, String payload) throws IOException {
        Matcher matcher = ACTION.matcher(topic);
        if (!matcher.matches()) {
            return;
        }
        String service = matcher.group(1);
        String id = matcher.group(2);
        String action = matcher.group(3);
        String reply = null;
        if (!this.authorized.contains(id)) {
            if (action.equals("gettvstate")) {
                this.pin = String.format(Locale.ROOT, "%04d", new SecureRandom().nextInt(10000));
                log("PIN " + this.pin);
                action = "authentication";
                reply = "";
            } else if (action.equals("authenticationcode")) {
                Matcher typed = Pattern.compile("\"authNum\":\\s*\"([^\"]*)\"").matcher(payload);
                String number = typed.find() ? typed.group(1) : "";
                boolean right = this.pin != null && this.pin.equals(number);
                pause(200); // the TV takes a moment to check it
                if (right) {
                    this.authorized.add(id);
                }
                log(right ? "PIN ACCEPTED" : "PIN REFUSED " + number);
                reply = "{\"result\": \"" + (right ? 1 : 0) + "\"}";
            }
        } else {
            switch (action) {
                case "sendkey": log("KEY " + payload); break;
                case "input": log("TEXT " + payload); break;
                case "launchapp": log("APP " + field(payload, "appId")); break;
                case "changesource": log("SOURCE " + field(payload, "sourceid")); break;
                case "applist": reply = APPS; break;
                case "sourcelist": reply = SOURCES; break;
                default:
                    log("ACTION " + service + " " + action + " " + payload);
                    // a phone it knows is told the TV's state instead of being asked for a PIN
                    reply = action.equals("gettvstate") ? "{}" : null;
                    break;
            }
        }
        String answerTopic = "/remoteapp/mobile/" + id + "/" + service + "/data/" + action;
        if (reply != null && subscribed(filters, answerTopic)) {
            ByteArray publish = new ByteArray();
            publish.addString(answerTopic).add((byte) 0).addAll(reply.getBytes(StandardCharsets.UTF_8));
            write(output, 0x30, publish.toArray());
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String field(String json, String key) {
        Matcher matcher = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return matcher.find() ? matcher.group(1).trim() : json;
    }

    private static boolean subscribed(List<String> filters, String topic) {
        for (String filter : filters) {
            if (filter.equals(topic) || (filter.endsWith("/#") && topic.startsWith(filter.substring(0, filter.length() - 1)))) {
                return true;
            }
        }
        return false;
    }

    private static int readLength(DataInputStream input) throws IOException {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            int b = input.readUnsignedByte();
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return length;
            }
        }
    }

    private static String readString(byte[] body, int[] at) {
        int length = ((body[at[0]] & 0xFF) << 8) | (body[at[0] + 1] & 0xFF);
        String text = new String(body, at[0] + 2, length, StandardCharsets.UTF_8);
        at[0] += 2 + length;
        return text;
    }

    private static void skipProperties(byte[] body, int[] at) {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            int b = body[at[0]++] & 0xFF;
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        at[0] += length;
    }

    private static synchronized void write(OutputStream output, int header, byte[] body) throws IOException {
        ByteArray packet = new ByteArray();
        packet.add((byte) header);
        int length = body.length;
        do {
            int b = length & 0x7F;
            length >>>= 7;
            packet.add((byte) (length > 0 ? b | 0x80 : b));
        } while (length > 0);
        packet.addAll(body);
        output.write(packet.toArray());
        output.flush();
    }

    /** A growing byte array for the packets written. */
    private static final class ByteArray {
        private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();

        ByteArray add(byte b) {
            this.bytes.write(b);
            return this;
        }

        ByteArray addAll(byte[] more) {
            this.bytes.write(more, 0, more.length);
            return this;
        }

        ByteArray addString(String text) {
            byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
            return add((byte) (utf8.length >> 8)).add((byte) utf8.length).addAll(utf8);
        }

        byte[] toArray() {
            return this.bytes.toByteArray();
        }
    }

    // endregion

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        VidaaStandIn tv = new VidaaStandIn(host, args.length > 1 ? Integer.parseInt(args[1]) : 36669);
        System.out.println("Vidaa TV stand-in on " + host + ":" + tv.port);
        Thread.currentThread().join();
    }
}
