package app.task2;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Hands a service connection's outcome to its listeners; client is the service client. */
public class ConnectionHandler {
    public final Client client = new Client();
    public final List<ResultCode> results = new ArrayList<>();

    /** The client of a bound service: its state (0 disconnected), the service, its event log. */
    public static final class Client {
        public int connectionState;
        public Object service;
        public final List<Bundle> events = new ArrayList<>();

        public void logEvent(Bundle event) {
            events.add(event);
            Log.d("ConnectionHandler", "event " + event);
        }
    }

    public void deliverResult(ResultCode result) {
        results.add(result);
    }
}
