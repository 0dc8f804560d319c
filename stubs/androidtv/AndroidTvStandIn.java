package androidtv;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import standin.TvStandIn;

/**
 * Stand-in of an Android TV for runs and tests on this machine (a TV is not rebuilt here: this only
 * answers the app's remote client as its own classes write and read). Two TLS servers on a loopback
 * host (127.0.0.1 unless given), with the certificate of stubs/data/androidtv/tv.p12:
 * - the pairing port (remote port + 1): the framed XML pairing exchange of transport.MessageWriter
 *   (64-byte header, length at byte 32, a pairing_msg document); it prints the code it shows
 *   (Base64 of the first 3 bytes of SHA-256 over both public keys and a 3-byte nonce, then the
 *   nonce), checks the secret the app sends and from then on knows the app's certificate;
 * - the remote port: only a paired client gets through the handshake (TLS 1.2, so a refused
 *   certificate fails it). A first byte 1 starts the packet channel of app.remote4 (version 1, type,
 *   2-byte length, payload: 0 client configure, answered by 1; 2 key; 18 text; 19 app link; 12 voice
 *   request, answered by 6); any other byte is the length prefix of the JSON channel of
 *   app.connection.session.ConnectionSession.
 * askForText() asks the connected phone for text, as a TV whose text field takes focus: the
 * input-started packet (type 4) on the packet channel, ime_show on the JSON channel.
 * Each event is a line of lines() (and of standard output): "PAIRING CODE <code>", "PAIRED",
 * "PAIRING REFUSED", "CONNECTED", "KEY <code> <DOWN|UP|SHORT|START_LONG|END_LONG>", "TEXT <text>",
 * "APP <link>", "VOICE <what>", "TEXT ASKED", "DISCONNECTED".
 * By hand: java -cp <build>/classes androidtv.AndroidTvStandIn [host [remotePort]] (default 127.0.0.1
 * 6466; each line typed on its standard input asks the phone for text); the app connects to the
 * address of the TV it found or was given, the ports through -Dtvremote.port.6466=<remotePort>
 * -Dtvremote.port.6467=<remotePort + 1> when not the default.
 */
public final class AndroidTvStandIn extends TvStandIn {

    private static final char[] PASSWORD = "standin".toCharArray();

    public final int remotePort;
    public final int pairingPort;

    private final List<X509Certificate> paired = new CopyOnWriteArrayList<>();
    /** The open remote channels: true for the packet channel, false for the JSON channel. */
    private final Map<OutputStream, Boolean> channels = new ConcurrentHashMap<>();
    private final ServerSocket remoteServer;
    private final ServerSocket pairingServer;
    private final X509Certificate certificate;
    private volatile String pairingCode;

    private AndroidTvStandIn(String host, int remotePort) throws Exception {
        super("Android TV stand-in");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        File file = new File(System.getProperty("stubs.data", "stubs/data"), "androidtv/tv.p12");
        try (InputStream input = new FileInputStream(file)) {
            keyStore.load(input, PASSWORD);
        }
        this.certificate = (X509Certificate) keyStore.getCertificate("tv");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext remote = SSLContext.getInstance("TLS");
        remote.init(keys.getKeyManagers(), new TrustManager[]{new ClientTrust(true)}, new SecureRandom());
        SSLContext pairing = SSLContext.getInstance("TLS");
        pairing.init(keys.getKeyManagers(), new TrustManager[]{new ClientTrust(false)}, new SecureRandom());
        InetAddress loopback = InetAddress.getByName(host);
        this.remoteServer = remote.getServerSocketFactory().createServerSocket(remotePort, 8, loopback);
        this.remotePort = this.remoteServer.getLocalPort();
        try {
            this.pairingServer = pairing.getServerSocketFactory().createServerSocket(this.remotePort + 1, 8, loopback);
        } catch (IOException e) {
            this.remoteServer.close();
            throw e;
        }
        this.pairingPort = this.pairingServer.getLocalPort();
        ((SSLServerSocket) this.remoteServer).setNeedClientAuth(true);
        ((SSLServerSocket) this.remoteServer).setEnabledProtocols(new String[]{"TLSv1.2"});
        ((SSLServerSocket) this.pairingServer).setNeedClientAuth(true);
        thread("accept-remote", () -> accept(this.remoteServer, "remote", this::remote));
        thread("accept-pairing", () -> accept(this.pairingServer, "pairing", this::pair));
    }

    /**
     * Starts on 127.0.0.1, on a free remote port (and the port after it for pairing).
     */
    public static AndroidTvStandIn start() throws Exception {
        return start("127.0.0.1");
    }

    /**
     * Starts on host, on a free remote port (and the port after it for pairing).
     */
    public static AndroidTvStandIn start(String host) throws Exception {
        IOException last = null;
        for (int i = 0; i < 20; i++) {
            try {
                return new AndroidTvStandIn(host, 0);
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    public static AndroidTvStandIn start(String host, int remotePort) throws Exception {
        return new AndroidTvStandIn(host, remotePort);
    }

    /**
     * The code the TV shows for the pairing in progress, waiting up to timeoutMillis.
     */
    public String awaitPairingCode(long timeoutMillis) throws InterruptedException {
        String line = awaitLine("PAIRING CODE ", timeoutMillis);
        return line == null ? null : this.pairingCode;
    }

    /**
     * Asks each connected phone for text, as a TV does when one of its text fields takes focus: a
     * plain text field of the package "standin", not full screen, with no text yet.
     */
    public void askForText() throws IOException {
        for (Map.Entry<OutputStream, Boolean> channel : this.channels.entrySet()) {
            if (channel.getValue()) {
                ByteBuffer body = ByteBuffer.allocate(64);
                body.putInt(1).putInt(6);
                putString(body, "standin");
                body.put((byte) 0).put((byte) 1).put((byte) 0);
                writePacket(channel.getKey(), 4, Arrays.copyOf(body.array(), body.position()));
            } else {
                writeJson(channel.getKey(), "{\"ime_show\":{}}");
            }
        }
        log("TEXT ASKED");
    }

    @Override
    public void close() {
        this.closed = true;
        closeQuietly(this.remoteServer);
        closeQuietly(this.pairingServer);
        dropConnections();
    }

    // region Pairing

    private void pair(Socket socket) throws IOException {
        X509Certificate client = (X509Certificate) ((SSLSocket) socket).getSession().getPeerCertificates()[0];
        DataInputStream input = new DataInputStream(socket.getInputStream());
        OutputStream output = socket.getOutputStream();
        try {
            expect(readPairing(input), 1);
            writePairing(output, 2, "<pairing_req_ack><server_name>Stand-in Android TV</server_name></pairing_req_ack>");
            expect(readPairing(input), 3);
            writePairing(output, 3, "<config_options><in_encodings></in_encodings><out_encodings><encoding><type>base64</type>"
                    + "<symbol_length>8</symbol_length></encoding></out_encodings><pref_role>1</pref_role></config_options>");
            String configuration = expect(readPairing(input), 4);
            if (!"2".equals(find(configuration, "role"))) {
                writeError(output);
                log("PAIRING REFUSED");
                return;
            }
            writePairing(output, 5, "<config_ack></config_ack>");
            byte[] nonce = new byte[3];
            new SecureRandom().nextBytes(nonce);
            byte[] hash = hash(client, nonce);
            byte[] shown = new byte[6];
            System.arraycopy(hash, 0, shown, 0, 3);
            System.arraycopy(nonce, 0, shown, 3, 3);
            this.pairingCode = Base64.getEncoder().encodeToString(shown);
            log("PAIRING CODE " + this.pairingCode);
            String secret = find(expect(readPairing(input), 6), "bytes");
            if (secret != null && secret.equalsIgnoreCase(hex(hash))) {
                this.paired.add(client);
                writePairing(output, 7, "<secret_ack></secret_ack>");
                log("PAIRED");
            } else {
                writeError(output);
                log("PAIRING REFUSED");
            }
        } catch (EOFException e) {
            log("PAIRING REFUSED");
        }
    }

    /**
     * SHA-256 over the client's modulus and exponent, the TV's, then the nonce (leading zero bytes
     * dropped from each number).
     */
    private byte[] hash(X509Certificate client, byte[] nonce) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (X509Certificate certificate : new X509Certificate[]{client, this.certificate}) {
                RSAPublicKey key = (RSAPublicKey) certificate.getPublicKey();
                digest.update(unsigned(key.getModulus()));
                digest.update(unsigned(key.getPublicExponent()));
            }
            digest.update(nonce);
            return digest.digest();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.abs().toByteArray();
        int start = 0;
        while (start < bytes.length && bytes[start] == 0) {
            start++;
        }
        return Arrays.copyOfRange(bytes, start, bytes.length);
    }

    /**
     * The body of a pairing message whose msg_type is type; anything else ends the exchange.
     */
    private static String expect(String message, int type) throws IOException {
        if (!"1".equals(find(message, "status")) || !String.valueOf(type).equals(find(message, "msg_type"))) {
            throw new EOFException("Unexpected pairing message " + message);
        }
        return message;
    }

    private static String readPairing(DataInputStream input) throws IOException {
        byte[] header = new byte[64];
        input.readFully(header);
        int length = ByteBuffer.wrap(header, 32, 4).getInt();
        byte[] payload = new byte[length];
        input.readFully(payload);
        return new String(payload, StandardCharsets.UTF_8);
    }

    private static void writePairing(OutputStream output, int type, String body) throws IOException {
        writeDocument(output, 1, type, body);
    }

    private static void writeError(OutputStream output) throws IOException {
        writeDocument(output, 3, 0, "");
    }

    private static void writeDocument(OutputStream output, int status, int type, String body) throws IOException {
        byte[] payload = ("<pairing_msg><version>1</version><status>" + status + "</status><msg_type>" + type
                + "</msg_type>" + body + "</pairing_msg>").getBytes(StandardCharsets.UTF_8);
        ByteBuffer header = ByteBuffer.allocate(64);
        header.put("polo-xml".getBytes(StandardCharsets.US_ASCII));
        header.position(32);
        header.putInt(payload.length);
        header.put((byte) 0).put((byte) 1).put((byte) 0);
        output.write(header.array());
        output.write(payload);
        output.flush();
    }

    private static String find(String xml, String element) {
        Matcher matcher = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(xml);
        return matcher.find() ? matcher.group(1).trim() : null;
    }

    // endregion
    // region Remote channel

    private void remote(Socket socket) throws IOException {
        DataInputStream input = new DataInputStream(socket.getInputStream());
        OutputStream output = socket.getOutputStream();
        int first = input.read();
        this.channels.put(output, first == 1);
        try {
            if (first == 1) {
                packets(input, output);
            } else if (first >= 0) {
                json(first, input, output);
            }
        } catch (EOFException e) {
            // the app closed the connection
        } finally {
            this.channels.remove(output);
        }
        if (!this.closed) {
            log("DISCONNECTED");
        }
    }

    private void packets(DataInputStream input, OutputStream output) throws IOException {
        boolean header = true;
        while (true) {
            if (!header && input.readUnsignedByte() != 1) {
                throw new EOFException("Bad packet version");
            }
            header = false;
            int type = input.readUnsignedByte();
            byte[] payload = new byte[input.readUnsignedShort()];
            input.readFully(payload);
            ByteBuffer buffer = ByteBuffer.wrap(payload);
            switch (type) {
                case 0:
                    // The client's configure: answered with the TV's (code, name, four build strings, API level).
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    ByteBuffer body = ByteBuffer.allocate(512);
                    body.putInt(1);
                    putString(body, "Stand-in Android TV");
                    putString(body, "standin/tv/1:14/STANDIN/1:user/release-keys");
                    putString(body, "STANDIN");
                    putString(body, "Stand-in");
                    putString(body, "Android TV");
                    body.putInt(34);
                    answer.write(body.array(), 0, body.position());
                    writePacket(output, 1, answer.toByteArray());
                    break;
                case 1:
                    log("CONNECTED");
                    break;
                case 2: {
                    buffer.getLong();
                    int action = buffer.getInt();
                    int code = buffer.getInt();
                    log("KEY " + code + " " + (action == 0 ? "DOWN" : "UP"));
                    break;
                }
                case 12:
                    log("VOICE BEGIN");
                    writePacket(output, 6, new byte[0]);
                    break;
                case 14:
                    log("VOICE " + payload.length + " BYTES");
                    break;
                case 21:
                    log("VOICE END");
                    break;
                case 18:
                    log("TEXT " + getString(buffer));
                    break;
                case 19:
                    log("APP " + getString(buffer));
                    break;
                default:
                    log("PACKET " + type);
            }
        }
    }

    private static void writePacket(OutputStream output, int type, byte[] payload) throws IOException {
        ByteBuffer packet = ByteBuffer.allocate(payload.length + 4);
        packet.put((byte) 1).put((byte) type).putShort((short) payload.length).put(payload);
        synchronized (output) {
            output.write(packet.array());
            output.flush();
        }
    }

    private static void putString(ByteBuffer buffer, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.put((byte) 0).putInt(bytes.length).put(bytes);
    }

    private static String getString(ByteBuffer buffer) {
        if (buffer.get() != 0) {
            return null;
        }
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The JSON channel: each message is a length (one byte below 128, else two: the low 7 bits with the
     * top bit set, then 1 + the rest over 128) and a JSON object.
     */
    private void json(int first, DataInputStream input, OutputStream output) throws IOException {
        while (true) {
            int length = first < 128 ? first : (first - 128) + (input.readUnsignedByte() - 1) * 128 + 128;
            byte[] bytes = new byte[length];
            input.readFully(bytes);
            String message = new String(bytes, StandardCharsets.UTF_8);
            if (message.contains("\"configure\"")) {
                writeJson(output, "{\"configure\":{}}");
                log("CONNECTED");
            } else if (message.contains("\"key\"")) {
                log("KEY " + find(message, "code", "\\d+") + " " + find(message, "direction", "\"(\\w+)\""));
            } else if (message.contains("\"text\"")) {
                log("TEXT " + find(message, "text", "\"((?:[^\"\\\\]|\\\\.)*)\""));
            } else if (message.contains("\"app_link\"")) {
                log("APP " + find(message, "app_link", "\"((?:[^\"\\\\]|\\\\.)*)\"").replace("\\/", "/"));
            } else if (message.contains("\"voice_begin\"")) {
                log("VOICE BEGIN");
                writeJson(output, "{\"voice_begin\":{}}");
            } else if (message.contains("\"voice_payload\"")) {
                log("VOICE PAYLOAD");
            } else if (message.contains("\"voice_end\"")) {
                log("VOICE END");
            }
            first = input.readUnsignedByte();
        }
    }

    private static String find(String json, String key, String value) {
        Matcher matcher = Pattern.compile("\"" + key + "\":(" + value + ")").matcher(json);
        if (!matcher.find()) {
            return null;
        }
        String found = matcher.group(matcher.groupCount());
        return found.startsWith("\"") ? found.substring(1, found.length() - 1) : found;
    }

    private static void writeJson(OutputStream output, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        synchronized (output) {
            if (bytes.length < 128) {
                output.write(bytes.length);
            } else {
                output.write(128 + (bytes.length - 128) % 128);
                output.write((bytes.length - 128) / 128 + 1);
            }
            output.write(bytes);
            output.flush();
        }
    }

    // endregion

    /**
     * Lets any client certificate through the pairing port (the secret proves it there) and only the
     * paired ones through the remote port.
     */
    private final class ClientTrust implements X509TrustManager {
        private final boolean pairedOnly;

        ClientTrust(boolean pairedOnly) {
            this.pairedOnly = pairedOnly;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (this.pairedOnly && (chain == null || chain.length == 0 || !AndroidTvStandIn.this.paired.contains(chain[0]))) {
                throw new CertificateException("Not paired");
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new CertificateException("Not a client");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        AndroidTvStandIn tv = start(host, args.length > 1 ? Integer.parseInt(args[1]) : 6466);
        System.out.println("[Android TV stand-in] on " + host + ": remote port " + tv.remotePort + ", pairing port " + tv.pairingPort
                + "; a line typed here asks the phone for text");
        BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        while (lines.readLine() != null) {
            tv.askForText();
        }
        Thread.currentThread().join();
    }
}
