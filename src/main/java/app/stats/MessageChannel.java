package app.stats;

/**
 * Where a transmitter reports its messages.
 */
public interface MessageChannel {

    void sendMessage(String message);
}
