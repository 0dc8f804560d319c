package app.deferred;

import app.logging.LoggerHandle;

import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.helpers.SubstituteLogger;

/**
 * A logger handed out before logging is set up: its calls are queued as events until a real
 * logger takes its place.
 */
public final class DeferredLogger extends SubstituteLogger implements LoggerHandle {

    public DeferredLogger(String name, LinkedBlockingQueue queue, boolean createdPostInitialization) {
        super(name, queue, createdPostInitialization);
    }
}
