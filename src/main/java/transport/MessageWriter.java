package transport;

import com.google.p001c.polo.exception.PoloException;
import com.google.p001c.polo.exception.ProtocolErrorException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import app.connection.PairingMessage;
import messages.ClientConfiguration;
import messages.ConfigurationAck;
import messages.MessageType;
import messages.OptionsMessage;
import messages.PairingRequestAck;
import messages.PairingRequestMessage;
import messages.SecretAck;
import messages.SecretMessage;
import messages.SymbolConfiguration;

/**
 * Reads and writes pairing messages in the framed XML form that app.pairing.PairingClient reads: a
 * 64-byte header (32-byte name, 4-byte payload length, 2 version bytes, 1 flag byte, 25 bytes of
 * padding) followed by a pairing_msg document with status, msg_type and the body of that type.
 */
public final class MessageWriter implements Closeable {

    public static final int STATUS_OK = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_BAD_SECRET = 3;

    private static final byte[] NAME = "polo-xml".getBytes(StandardCharsets.US_ASCII);

    private final InputStream input;
    private final OutputStream output;

    public MessageWriter(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    public void write(PairingMessage message) throws IOException {
        writeDocument(STATUS_OK, message.getType(), body(message));
    }

    /**
     * Tells the peer that the exchange failed; the peer's read then throws ProtocolErrorException.
     */
    public void writeError(int status) throws IOException {
        writeDocument(status, MessageType.UNKNOWN, "");
    }

    /**
     * The pairing_msg document of message under status; a null message gives the bodiless one an error report is.
     */
    public static String toXml(int status, PairingMessage message) {
        return message == null ? document(status, MessageType.UNKNOWN, "") : document(status, message.getType(), body(message));
    }

    private static String document(int status, MessageType type, String body) {
        return "<pairing_msg><version>1</version><status>" + status + "</status><msg_type>" + type.code
                + "</msg_type>" + body + "</pairing_msg>";
    }

    private synchronized void writeDocument(int status, MessageType type, String body) throws IOException {
        String xml = document(status, type, body);
        byte[] payload = xml.getBytes(StandardCharsets.UTF_8);
        ByteBuffer header = ByteBuffer.allocate(64);
        header.put(NAME);
        header.position(32);
        header.putInt(payload.length);
        header.put((byte) 0);
        header.put((byte) 1);
        header.put((byte) 0);
        this.output.write(header.array());
        this.output.write(payload);
        this.output.flush();
    }

    private static String body(PairingMessage message) {
        switch (message.getType()) {
            case PAIRING_REQUEST: {
                PairingRequestMessage request = (PairingRequestMessage) message;
                return "<pairing_req>" + element("service_name", request.serviceName)
                        + element("client_name", request.clientName) + "</pairing_req>";
            }
            case PAIRING_REQUEST_ACK:
                return "<pairing_req_ack>" + element("server_name", ((PairingRequestAck) message).serverName)
                        + "</pairing_req_ack>";
            case OPTIONS: {
                OptionsMessage options = (OptionsMessage) message;
                return "<config_options><in_encodings>" + encodings(options.inputSymbols) + "</in_encodings><out_encodings>"
                        + encodings(options.outputSymbols) + "</out_encodings>" + element("pref_role", String.valueOf(options.type))
                        + "</config_options>";
            }
            case CONFIGURATION: {
                ClientConfiguration configuration = (ClientConfiguration) message;
                return "<config>" + encoding(configuration.symbolConfiguration)
                        + element("role", String.valueOf(configuration.role)) + "</config>";
            }
            case SECRET:
                return "<secret>" + element("bytes", toHex(((SecretMessage) message).secret)) + "</secret>";
            case CONFIGURATION_ACK:
                return "<config_ack></config_ack>";
            case SECRET_ACK:
                return "<secret_ack></secret_ack>";
            default:
                throw new IllegalArgumentException("Cannot write " + message);
        }
    }

    private static String encodings(Set<SymbolConfiguration> symbols) {
        StringBuilder builder = new StringBuilder();
        for (SymbolConfiguration symbol : symbols) {
            builder.append(encoding(symbol));
        }
        return builder.toString();
    }

    private static String encoding(SymbolConfiguration symbol) {
        return "<encoding>" + element("type", symbol.encodingType)
                + element("symbol_length", String.valueOf(symbol.symbolLength)) + "</encoding>";
    }

    private static String element(String name, String text) {
        if (text == null) {
            return "";
        }
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + escaped + "</" + name + ">";
    }

    /**
     * Blocks until a whole message has arrived.
     */
    public PairingMessage read() throws PoloException, IOException {
        byte[] header = readFully(64);
        int length = ByteBuffer.wrap(header, 32, 4).getInt();
        if (length < 0) {
            throw new ProtocolErrorException("Bad message length.");
        }
        // Read in pieces, so that memory grows only with the bytes that arrive, not with what the
        // header claims.
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int remaining = length; remaining > 0; remaining -= 8192) {
            payload.write(readFully(Math.min(remaining, 8192)));
        }
        Element message;
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(payload.toByteArray()));
            message = document.getDocumentElement();
        } catch (Exception e) {
            throw new PoloException("Bad outer message.", e);
        }
        if (!"pairing_msg".equals(message.getTagName())) {
            throw new PoloException("Bad outer message.");
        }
        try {
            if (Integer.parseInt(text(message, "status")) != STATUS_OK) {
                throw new ProtocolErrorException("Peer reported an error.");
            }
            MessageType type = MessageType.fromCode(Integer.parseInt(text(message, "msg_type")));
            switch (type) {
                case PAIRING_REQUEST: {
                    Element body = child(message, "pairing_req");
                    return new PairingRequestMessage(text(body, "service_name"), optText(body, "client_name"));
                }
                case PAIRING_REQUEST_ACK:
                    return new PairingRequestAck(optText(child(message, "pairing_req_ack"), "server_name"));
                case OPTIONS: {
                    Element body = child(message, "config_options");
                    OptionsMessage options = new OptionsMessage();
                    for (Element encoding : children(child(body, "in_encodings"), "encoding")) {
                        options.inputSymbols.add(symbol(encoding));
                    }
                    for (Element encoding : children(child(body, "out_encodings"), "encoding")) {
                        options.outputSymbols.add(symbol(encoding));
                    }
                    options.type = Integer.parseInt(text(body, "pref_role"));
                    return options;
                }
                case CONFIGURATION: {
                    Element body = child(message, "config");
                    return new ClientConfiguration(symbol(child(body, "encoding")), Integer.parseInt(text(body, "role")));
                }
                case CONFIGURATION_ACK:
                    return new ConfigurationAck();
                case SECRET:
                    return new SecretMessage(fromHex(text(child(message, "secret"), "bytes")));
                case SECRET_ACK:
                    return new SecretAck();
                default:
                    throw new ProtocolErrorException("Unknown message type.");
            }
        } catch (NumberFormatException e) {
            throw new PoloException("Malformed message.", e);
        }
    }

    private static SymbolConfiguration symbol(Element encoding) throws PoloException {
        return new SymbolConfiguration(text(encoding, "type"), Integer.parseInt(text(encoding, "symbol_length")));
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && name.equals(((Element) node).getTagName())) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static Element child(Element parent, String name) throws PoloException {
        List<Element> list = children(parent, name);
        if (list.isEmpty()) {
            throw new PoloException("Malformed message.");
        }
        return list.get(0);
    }

    private static String text(Element parent, String name) throws PoloException {
        return child(parent, name).getTextContent().trim();
    }

    private static String optText(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0).getTextContent();
    }

    private byte[] readFully(int length) throws IOException {
        byte[] bytes = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = this.input.read(bytes, offset, length - offset);
            if (read < 0) {
                throw new IOException("Stream closed");
            }
            offset += read;
        }
        return bytes;
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    public static byte[] fromHex(String hex) throws PoloException {
        if (hex.length() % 2 != 0) {
            throw new PoloException("Malformed message.");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new PoloException("Malformed message.");
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }

    @Override
    public void close() throws IOException {
        try {
            this.input.close();
        } finally {
            this.output.close();
        }
    }
}
