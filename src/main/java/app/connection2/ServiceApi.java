/*
 * Declares the operations of a connection service: opening a session or a connection for a
 * context, target and account name, fetching a token by key, loading a snapshot into an
 * AppsResultHandler, sending events and queries, writing raw bytes, and releasing or
 * disconnecting. A ConnectionManager and an ActionHandler are attached through setters. getConfig
 * exposes a ClientConfig, and isConnected reports connection status as a Boolean.
 */
package app.connection2;

import android.content.Context;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import remoteconfig.ConnectionManager;
import remoteconfig.ClientConfig;

import kotlin.jvm.functions.Function1;

import app.command.ActionHandler;
import app.remote.fetch.AppsResultHandler;

/**
 * Methods returning Object take their continuation as the last parameter. The rest report through
 * Function1 callbacks or return a value directly.
 */
public interface ServiceApi {
    Object requestSession(Continuation continuation);
    Object fetchToken(String key, Continuation continuation);
    void writeBytes(byte[] bytes);
    Boolean isConnected();
    Unit query(String query, Function1<? super Exception, Unit> callback);
    void notifyEvent(int code, boolean flag, Function1<? super Exception, Unit> callback);
    Object connect(Context context, String target, String accountName, Continuation continuation);
    void sendEvent(String event, Function1<? super Exception, Unit> callback);
    Object loadSnapshot(AppsResultHandler appsResultHandler, Continuation continuation);
    void setHandler(ConnectionManager connectionManager);
    void setListener(ActionHandler actionHandler);
    Unit observeState(Function1<? super Exception, Unit> callback);
    void subscribe(Function1<? super Exception, Unit> callback);
    Object release(Continuation continuation);
    ClientConfig getConfig();
    void disconnect();
}
