package app.reconnect;

/**
 * Asks its client to reconnect when a network becomes available or unblocked
 * (app.network2.NetworkCallbackAdapter, mode 2).
 */
public final class ReconnectWatcher {
    public interface Client {
        void reconnect();
    }

    public final Client client;

    public ReconnectWatcher(Client client) {
        this.client = client;
    }
}
