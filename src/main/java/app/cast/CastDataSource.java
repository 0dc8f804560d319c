/*
 * Declares the operations a cast data source offers. A few are plain synchronous queries, such as
 * the package name, the enabled check and the device and history lists. Others take a callback
 * that accepts an Exception, and a third group are Kotlin suspend functions seen from Java. Those
 * take a trailing Continuation and return an Object that is either the result or the
 * COROUTINE_SUSPENDED marker. The view model passed to setCastListener is the observer for this
 * source.
 */
package app.cast;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

import app.callbacks.ClickLambda;

import app.device.connect.ConnectionViewModel;

/**
 * Cast mode data source.
 */
public interface CastDataSource {
    String getCastPackageName();

    Unit openCastChannel(Context context, String remoteId, Function1<? super Exception, Unit> callback);

    Boolean isCastEnabled(String key);

    /**
     * Like every method here with a Continuation parameter, this returns its result through that
     * continuation when it suspends, so Java callers must check for the suspended marker before
     * using the return value.
     */
    Object createCastSession(Function1<? super Exception, Unit> callback, kotlin.coroutines.Continuation cont);

    Object updateCastSession(String key, Function1<? super Exception, Unit> callback, kotlin.coroutines.Continuation cont);

    Object saveCastRequest(Context context, String key, String value, kotlin.coroutines.Continuation cont);

    Object loadCastSession(String key, kotlin.coroutines.Continuation cont);

    /**
     * The raw ArrayList gives no element type, so callers cast each element themselves.
     */
    ArrayList getCastDevices();

    Object sendCastCommand(String key, Function1<? super Exception, Unit> callback, kotlin.coroutines.Continuation cont);

    Object awaitCastReady(kotlin.coroutines.Continuation cont);

    Object resumeCastSession(String key, Function1<? super Exception, Unit> callback, kotlin.coroutines.Continuation cont);

    Object fetchCastState(kotlin.coroutines.Continuation cont);

    ArrayList getCastHistory();

    Object startCastSession(Context context, Function1<? super Exception, Unit> callback, kotlin.coroutines.Continuation cont);

    Object deliverCastEvent(ClickLambda key, kotlin.coroutines.Continuation cont);

    Object refreshCastDevices(Function1<Object, Object> callback, kotlin.coroutines.Continuation cont);

    void attachCastScope(Function1<Object, Object> callback);

    void clearCastCache();

    void releaseCast();

    void setCastListener(ConnectionViewModel observer);
}
