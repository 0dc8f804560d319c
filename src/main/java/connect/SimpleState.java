/*
 * Field-less connection states used as shared constants; equals is not overridden, so each is told
 * apart by identity and code must compare against these instances.
 */
package connect;

import app.state.ConnectionState;

public final class SimpleState extends ConnectionState {
    public static final SimpleState disconnected;
    public static final SimpleState idle = new SimpleState();
    public static final SimpleState searching = new SimpleState();
    public static final SimpleState connecting = new SimpleState();
    public static final SimpleState retry = new SimpleState();
    public static final SimpleState waking = new SimpleState();

    static {
        SimpleState simpleState = new SimpleState();
        disconnected = simpleState;
    }
}
