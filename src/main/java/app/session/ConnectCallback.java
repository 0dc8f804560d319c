package app.session;

import app.connection2.ServiceListener;
import app.remote4.BaseConnection;
import polo.PoloConnector;

/**
 * Listener of an Android TV client; passes what the client reports on to the connector that owns it.
 */
public class ConnectCallback {

    public final PoloConnector session;

    public ConnectCallback(PoloConnector session) {
        this.session = session;
    }

    /**
     * While the connector is still connecting the failure ends the attempt; once connected it is
     * reported as an error of the open connection.
     */
    public void onConnectFailed(BaseConnection connection, Exception error) {
        PoloConnector session = this.session;
        if (session.active) {
            session.fail(error, true);
        } else {
            ServiceListener listener = session.listener;
            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    /**
     * The TV opened its keyboard.
     */
    public void onShowIme() {
        ServiceListener listener = this.session.listener;
        if (listener != null) {
            listener.clear();
        }
    }
}
