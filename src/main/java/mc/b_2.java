package mc;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.pairing.PairingClient;

/**
 * Gives loggers by name.
 */
public final class b_2 {

    /** A logger under name that records each call as an event (nc.a) in its queue. */
    public static a f(String name) {
        return new PairingClient(name, new oc.e_2(name), new ConcurrentLinkedQueue<nc.a>());
    }
}
