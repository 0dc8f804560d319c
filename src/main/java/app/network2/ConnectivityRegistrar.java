package app.network2;

/**
 * Watches the device's connectivity while registered.
 */
public interface ConnectivityRegistrar {

    /**
     * @return false when watching could not start
     */
    boolean register();

    void unregister();
}
