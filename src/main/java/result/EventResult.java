package result;

/**
 * What an app.events.EventListener is told about.
 */
public final class EventResult {
}
