/*
 * Holds the connection state of the smart online screen and restarts the connection when it drops.
 * stateLiveData starts as StoppedState. handleError posts ResetState, and while that value is
 * current, onDisconnected ignores drops instead of reconnecting. Otherwise a drop is recorded in
 * disconnectState, and launchConnect hands a ConnectCoroutine, the view-model scope and the main
 * dispatcher to c.Q, with the callback cast to the activity.
 */
package app.jalvovio;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.callbacks.BaseViewModel;
import app.callbacks.Disconnected;
import app.callbacks.ViewState;
import app.callbacks.ResetState;
import app.callbacks.StoppedState;
import app.remote.observers.StatusObserver;

import state.AppState;
import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import logging.LogWriter;

public final class SmartOnlineViewModel extends AndroidViewModel {
    /**
     * May be null; onDisconnected then records the drop but starts no reconnect.
     */
    public final ContainerCallback callback;
    public final MutableLiveData stateLiveData;
    public Job timerJob;
    public boolean autoReconnect;
    public final StatusObserver reconnectAction;
    public ViewState disconnectState;
    public ViewState lastReportedConnectionStatus;

    public SmartOnlineViewModel(Application application, ContainerCallback containerCallback) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.callback = containerCallback;
        this.stateLiveData = new MutableLiveData(StoppedState.INSTANCE);
        this.autoReconnect = true;
        this.reconnectAction = new StatusObserver(this, 4);
    }

    public final void onDisconnected(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        LogWriter.log("SOCA", "disconnected: " + exception);
        // Compares with the value already set. A ResetState posted by handleError shows up here
        // only after postValue has been delivered on the main thread.
        if (Intrinsics.areEqual(this.stateLiveData.getValue(), ResetState.INSTANCE)) {
            LogWriter.log("socvm", "WiFi noted. Ignoring...");
            return;
        }
        this.disconnectState = new Disconnected(exception);
        ContainerCallback containerCallback = this.callback;
        if (containerCallback != null) {
            // The cast succeeds only when the callback is a SmartOnlineContainerActivity, as
            // SmartOnlineViewModelFactory supplies. false goes into the same flag that
            // connectToPreviousPlatform calls wake.
            launchConnect((SmartOnlineContainerActivity) containerCallback, false);
        }
    }

    public final void launchConnect(SmartOnlineContainerActivity smartOnlineContainerActivity, boolean connectFlag) {
        Intrinsics.checkNotNullParameter(smartOnlineContainerActivity, "activityContext");
        com.bumptech.glide.c.Q(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), new ConnectCoroutine(this, connectFlag, smartOnlineContainerActivity, null), 2);
    }

    /**
     * Reconnects to the device the screen was connected to; wake sends it a wake-up first.
     */
    public final void connectToPreviousPlatform(SmartOnlineContainerActivity activity, boolean wake) {
        launchConnect(activity, wake);
    }

    /**
     * A key the adapter could not send: the screen shows the communication-error dialog, whose
     * retry reconnects.
     */
    public final void handleError(Exception exception) {
        LogWriter.log("SOCA", "send failed: " + exception);
        this.stateLiveData.postValue(ResetState.INSTANCE);
    }

    /**
     * Returns App.appConfig only when it is a BaseViewModel, and null for any other value,
     * including null.
     */
    public static BaseViewModel currentConnection() {
        AppState appState = App.appConfig;
        if (appState instanceof BaseViewModel) {
            return (BaseViewModel) appState;
        }
        return null;
    }
}
