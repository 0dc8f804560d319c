package app.connection;

import net.renvanix.TransportType;

/**
 * A main screen that records itself as the last opened one.
 */
public interface VcHolder {
    TransportType getConnectionSpec();
}
