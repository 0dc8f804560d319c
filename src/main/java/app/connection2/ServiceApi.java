package app.connection2;

import android.content.Context;

import ja.n_2;

import ma.e_2;

import remoteconfig.ConnectionManager;
import remoteconfig.ClientConfig;

import ua.b_2;

import app.cast.ResumeCastContinuation;
import app.command.ActionHandler;
import app.remote.fetch.AppsResultHandler;

/**
 * Methods returning Object take their continuation as the last parameter. The rest report through
 * b_2 callbacks or return a value directly.
 */
public interface ServiceApi {
    Object requestSession(e_2 continuation);
    Object fetchToken(String key, e_2 continuation);
    void writeBytes(byte[] bytes);
    /**
     * Boxed Boolean: unboxing a null result throws NullPointerException.
     */
    Boolean isConnected();
    n_2 query(String query, b_2 callback);
    void notifyEvent(int code, boolean flag, b_2 callback);
    Object connect(Context context, String target, String accountName, e_2 continuation);
    void sendEvent(String event, b_2 callback);
    Object loadSnapshot(AppsResultHandler appsResultHandler, e_2 continuation);
    void setHandler(ConnectionManager connectionManager);
    void setListener(ActionHandler actionHandler);
    n_2 observeState(b_2 callback);
    void subscribe(b_2 callback);
    Object readResponse(ResumeCastContinuation continuation);
    ClientConfig getConfig();
    void disconnect();
}
