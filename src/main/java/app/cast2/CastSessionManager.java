/*
 * Fronts cast connections: connect searches for the last attempted device IP, and the remaining
 * ConnectionListener calls go to an optional delegate. connect also saves this phone's own
 * address, which CastVideoController.castVideo later puts into media URLs. It registers the
 * SearchController as a lifecycle observer on the activity found through the adapter's
 * ConnectionViewModel. disconnect stops that search and drops the delegate, after which forwarded
 * calls do nothing until a new delegate is set. The send methods return the delegate's suspension
 * marker when it suspends and Unit otherwise.
 */
package app.cast2;

import app.device.connect.ConnectionViewModel;
import app.remote.discovery.SearchController;
import app.remote.observers.DocumentAsset;
import app.remote.observers.PhotoAsset;
import app.remote.observers.RemoteVideoItem;
import app.util.AppHelper;

import kotlinx.coroutines.CoroutineScope;

import connection.ConnectionListener;
import connection.ConnectionRequest;
import connection.ConnectionState;

import app.prefs.PrefsStore;
import app.network3.NetworkUtils;

import java.net.InetAddress;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.bravovik.remotefortoshiba.App;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.AdapterHolder;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public final class CastSessionManager implements ConnectionListener {

    /**
     * Set from outside. While null, reset, setState and every send method are no-ops, and the send
     * methods return Unit without calling the callback.
     */
    public CastSessionListener delegate;

    public final AdapterHolder recyclerView;
    public final SearchController connector;
    /**
     * Starts as DISCONNECTED. liveState hands this object out, while setState forwards a different
     * one to the delegate instead of replacing it.
     */
    public final MutableLiveData connectionState;

    public CastSessionManager(AdapterHolder recyclerView) {
        this.recyclerView = recyclerView;
        SearchController scanner = new SearchController();
        // connect relies on activityProvider being this object to reach the activity for lifecycle
        // registration.
        scanner.activityProvider = this;
        this.connector = scanner;
        this.connectionState = new MutableLiveData(ConnectionState.DISCONNECTED);
    }

    @Override
    public void reset() {
        if (delegate != null) delegate.reset();
    }

    @Override
    public void disconnect(Context context) {
        // The search stops before the delegate disconnects, and the delegate is cleared even when
        // it was already null.
        connector.stopSearch(true);
        if (delegate != null) delegate.disconnect(context);
        delegate = null;
    }

    @Override
    public MutableLiveData liveState() {
        return connectionState;
    }

    @Override
    public void setState(MutableLiveData state) {
        if (delegate != null) delegate.setState(state);
    }

    @Override
    public void connect(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        App app = App.instance;
        PrefsStore preferences = AppHelper.getPreferences();
        String ip = preferences.getString("last_connection_attempt_device_ip", null);

        // With no saved IP, connect returns without searching and without any report to the
        // caller.
        if (ip == null) return;
        // The TV loads cast media from this phone's server (LocalCastServer) at this address.
        InetAddress own = NetworkUtils.INSTANCE.getLocalIpAddress(context);
        // Written only when an address is found; otherwise the value from an earlier connect stays
        // in place.
        if (own != null) preferences.putString("cast_last_connected_device", own.getHostAddress());
        SearchController scanner = connector;
        CastSessionManager owner = scanner.activityProvider;
        if (owner != null) {
            ComponentActivity activity = owner.getActivity();
            // Register the search controller as lifecycle observer only once
            if (activity != null && !scanner.observing) {
                scanner.observing = true;
                activity.getLifecycle().addObserver(scanner);
            }
        }
        connector.startSearch(ip, true);
    }

    @Override
    public Object sendVideo(Context context, RemoteVideoItem item, String title,
                               Function1 callback, Continuation continuation) {
        if (delegate != null) {
            Object result = delegate.sendVideo(context, item, title, callback, continuation);
            // Only the suspension marker is passed back, so the caller's continuation receives the
            // result later; any other delegate result is replaced by Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendDocument(Context context, DocumentAsset asset, String title,
                                Function1 callback, Continuation continuation) {
        if (delegate != null) {
            Object result = delegate.sendDocument(context, asset, title, callback, continuation);
            // Same suspension pass-through as sendVideo.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendLink(Context context, RemoteVideoItem item, String title,
                              Function1 callback, Continuation continuation) {
        if (delegate != null) {
            Object result = delegate.sendLink(context, item, title, callback, continuation);
            // Same suspension pass-through as sendVideo.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendRequest(Context context, ConnectionRequest request,
                            Function1 callback, Continuation continuation) {
        if (delegate != null) {
            Object result = delegate.sendRequest(context, request, callback, continuation);
            // Same suspension pass-through as sendVideo.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendPhoto(Context context, PhotoAsset asset, String title,
                                 Function1 callback, Continuation continuation) {
        if (delegate != null) {
            Object result = delegate.sendPhoto(context, asset, title, callback, continuation);
            // Same suspension pass-through as sendVideo.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        return Unit.INSTANCE;
    }

    public AppCompatActivity getActivity() {
        // The adapter must be a ConnectionViewModel or the cast throws. Null comes back when there
        // is no holder or the view model's context is not an AppCompatActivity.
        Context ctx = recyclerView != null ? ((ConnectionViewModel) recyclerView.getAdapter()).context : null;
        return (ctx instanceof AppCompatActivity) ? (AppCompatActivity) ctx : null;
    }

    public CoroutineScope getScope() {
        // Same adapter cast as getActivity; null when there is no holder.
        return recyclerView != null ? ((ConnectionViewModel) recyclerView.getAdapter()).scope : null;
    }
}
