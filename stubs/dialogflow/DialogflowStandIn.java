package dialogflow;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in of the voice command service (Dialogflow's detectIntent over HTTP, whose agent can't be
 * had here), on loopback. It answers POST .../sessions/<id>:detectIntent as app.dialogflow.
 * DialogflowClient sends it: the recognised text and, in queryParams.payload.commands, the key
 * names of the current remote. The answer names the key whose name shares the most words with the
 * text (volume_vol_up for "volume up"; ties go to the shorter name) as
 * {"queryResult": {"action": "key", "parameters": {"key": <name>}}}; with no shared word the
 * action is "input.unknown", which the app reads as no command.
 * By hand: java -cp <build>/classes dialogflow.DialogflowStandIn [port], then set the app's
 * setting voice_command_service_url to http://127.0.0.1:<port>.
 */
public final class DialogflowStandIn implements Closeable {

    private static final Pattern TEXT = Pattern.compile("\"text\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern COMMANDS = Pattern.compile("\"commands\"\\s*:\\s*\\[([^\\]]*)\\]");
    private static final Pattern NAME = Pattern.compile("\"([^\"]+)\"");

    private final HttpServer server;
    public final int port;

    private DialogflowStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public static DialogflowStandIn start(int port) throws IOException {
        return new DialogflowStandIn(port);
    }

    /** The service's base address, for the setting voice_command_service_url. */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith(":detectIntent")) {
            status = 404;
            answer = "{\"error\": {\"code\": 404}}";
        } else {
            Matcher text = TEXT.matcher(body);
            Matcher commands = COMMANDS.matcher(body);
            List<String> names = new ArrayList<>();
            if (commands.find()) {
                Matcher name = NAME.matcher(commands.group(1));
                while (name.find()) names.add(name.group(1));
            }
            String said = text.find() ? text.group(1) : "";
            String key = bestKey(said, names);
            System.out.println("[Voice service stand-in] \"" + said + "\" -> " + key);
            answer = key == null
                    ? "{\"queryResult\": {\"action\": \"input.unknown\", \"parameters\": {}}}"
                    : "{\"queryResult\": {\"action\": \"key\", \"parameters\": {\"key\": \"" + key + "\"}}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String bestKey(String text, List<String> names) {
        Set<String> words = new HashSet<>(Arrays.asList(text.toLowerCase().split("[^\\p{Alnum}]+")));
        String best = null;
        int bestScore = 0;
        for (String name : names) {
            int score = 0;
            for (String part : new HashSet<>(Arrays.asList(name.toLowerCase().split("_")))) {
                if (words.contains(part)) score++;
            }
            if (score > bestScore || (score == bestScore && score > 0 && name.length() < best.length())) {
                best = name;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        DialogflowStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Voice command service stand-in at " + standIn.url());
    }
}
