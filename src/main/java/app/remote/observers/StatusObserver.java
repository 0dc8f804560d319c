/*
 * Routes LiveData values from the connection flow to the screen or view model that created the
 * observer. Low-level ViewState values go through handleStatus, which turns them into higher-level
 * states posted on the owner's stateLiveData; those posted kinds, such as UpdateStatus,
 * PopDialogEvent, ConnectedToDevice or SimulateAction, are the ones branches 2 and 3 of onChanged
 * turn into UI work. UI branches launch coroutines on the owner's lifecycle scope with the main
 * dispatcher, and the ConnectionActivity branch detaches the activity's observer once the flow
 * finishes or connects.
 */
package app.remote.observers;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import connect.ConnectionViewModel;
import connect.ConnectedState;
import connect.ConnectionFailedState;
import connect.DismissDialogCoroutine;
import connect.UiUpdateRunnable;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice;
import com.bravovik.remotefortoshiba.connect.ConnectionActivity;
import com.bravovik.remotefortoshiba.help.HelpSelectionActivity;
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity;

import app.callbacks.AbstractState;
import app.callbacks.AddressChanged;
import app.callbacks.Connected;
import app.callbacks.ConnectedToDevice;
import app.callbacks.ConnectedToPlatform;
import app.callbacks.ConnectingToDevice;
import app.callbacks.ConnectionException;
import app.callbacks.ConnectionFailed;
import app.callbacks.ConnectionIdle;
import app.callbacks.ViewEvent;
import app.callbacks.ViewState;
import app.callbacks.Disconnected;
import app.callbacks.Failed;
import app.callbacks.IdleAfterError;
import app.callbacks.IdleState;
import app.callbacks.InitializingState;
import app.callbacks.LoadingState;
import app.callbacks.PausedState;
import app.callbacks.PopDialogAction;
import app.callbacks.PopDialogEvent;
import app.callbacks.PopDialogState;
import app.callbacks.PrepareToConnect;
import app.callbacks.ResetState;
import app.callbacks.SimulateAction;
import app.callbacks.SimulateActionEvent;
import app.callbacks.TryingToReconnect;
import app.callbacks.UpdateConnectionStatus;
import app.callbacks.UpdateStatus;
import app.callbacks.UpdatingStatus;
import app.callbacks.VoiceCommand;

import app.jalvovio.DelayedPopCoroutine;
import app.jalvovio.DelayedRefreshCoroutine;
import app.jalvovio.NetworkCheckAction;
import app.jalvovio.RootLayoutCoroutine;
import app.jalvovio.SmartOnlineViewModel;

import app.ui.ViewUtilsKt;
import app.ui.binding.ConnectionActivityBinding;
import app.dialogs.DialogFactory;
import app.view.ConnectionStatusView;
import app.view.ConnectionViewState;

import topstrip.Strings;

import app.device.connect.AppDialog;
import app.ui2.BaseScreen;
import app.dialog.option.OptionDialog;
import telsalia.InputQuickDialog;
import connectionhooks.ConnectionHook;
import platform.Platform;

import connectionstate.ConnectionState;
import connectionstate.ConnectionStateValue;

import features.FeatureType;

import logging.LogWriter;

/**
 * Observer shared by several screens. `type` picks the onChanged branch and decides what `owner`
 * must be cast to. 0 expects a RadioChangeListener and ConnectionStateValue values. 1 expects a
 * ConnectionViewModel and ViewState values. 2 expects a ConnectionActivity and
 * ViewEvent values. 3 expects a SmartOnlineContainerActivity and app.callbacks.ConnectionState values.
 * Any other type treats the owner as a SmartOnlineViewModel. A mismatched pair fails with
 * ClassCastException on the first value.
 */
public final class StatusObserver implements Observer {
    /**
     * Read on every call, so one instance always takes the same branch in both handleStatus and
     * onChanged.
     */
    public final int type;
    /**
     * Held untyped and cast inside each branch, so a wrong owner shows up at the first value, not
     * at construction.
     */
    public final Object owner;

    public StatusObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Turns a low-level ViewState into a state posted on the owner's view model. Type 1
     * throws for any status it does not list, so a new ViewState subtype needs a branch
     * here. The default branch only prints unknown statuses.
     */
    public final void handleStatus(ViewState connectionStatus) {
        // This switch only separates 1 from everything else, so 0, 2 and 3 would also reach the
        // default branch; onChanged calls it only from case 1 and from its own default.
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 1:
                u3.j_2.w(connectionStatus, "value");
                // IdleAfterError only prints and never casts the owner, so it works whatever the
                // owner is.
                if (connectionStatus instanceof IdleAfterError) {
                    System.out.println((Object) "Starting");
                    return;
                }
                if (connectionStatus instanceof ConnectedToPlatform) {
                    ConnectionViewModel connectionViewModel = (ConnectionViewModel) obj;
                    Platform platform = ((ConnectedToPlatform) connectionStatus).platformType;
                    // The platform reported by the status is carried into the ConnectedState
                    // handed to transitionTo.
                    connectionViewModel.transitionTo(new ConnectedState(platform));
                    return;
                } else if (connectionStatus instanceof InitializingState) {
                    System.out.println((Object) "Connecting...");
                    return;
                } else if (connectionStatus instanceof IdleState) {
                    ((ConnectionViewModel) obj).cancelScan();
                    return;
                } else if (connectionStatus instanceof UpdatingStatus) {
                    ConnectionViewModel connectionViewModel2 = (ConnectionViewModel) obj;
                    UpdatingStatus updatingStatus = (UpdatingStatus) connectionStatus;
                    // The result of getClass() is unused; the call makes a null view model fail
                    // with NullPointerException before the status text is read.
                    connectionViewModel2.getClass();
                    String str = updatingStatus.statusText;
                    u3.j_2.w(str, "statusStr");
                    // postValue may be called from any thread and delivers on the main thread; if
                    // several values are posted before delivery only the last reaches observers,
                    // so quick progress updates can be skipped.
                    connectionViewModel2.stateLiveData.postValue(new UpdateStatus(str, updatingStatus.percents));
                    return;
                } else if (connectionStatus instanceof Failed) {
                    ConnectionViewModel connectionViewModel3 = (ConnectionViewModel) obj;
                    Exception exc = ((Failed) connectionStatus).exception;
                    // The exception becomes the failure reason, and the second argument is always
                    // true on this path.
                    connectionViewModel3.transitionTo(new ConnectionFailedState(exc, true));
                    return;
                } else if (connectionStatus instanceof Disconnected) {
                    // A disconnect is only printed here, unlike the default branch, which reacts
                    // to it.
                    System.out.println((Object) "Adapter: Disconnected");
                    return;
                } else if (connectionStatus instanceof PopDialogAction) {
                    ((ConnectionViewModel) obj).stateLiveData.postValue(new PopDialogEvent(((PopDialogAction) connectionStatus).dialog, ((PopDialogAction) connectionStatus).lockOtherViews));
                    return;
                } else {
                    throw new RuntimeException("What is this status? " + connectionStatus);
                }
            default:
                u3.j_2.w(connectionStatus, "value");
                // Every status is logged before dispatch, including the ones later ignored.
                LogWriter.log("socvm", "state: " + connectionStatus);
                if (connectionStatus instanceof ConnectedToPlatform) {
                    SmartOnlineViewModel smartOnlineViewModel = (SmartOnlineViewModel) obj;
                    // Only a ConnectedToPlatform that differs from the last reported status goes
                    // further; an equal one is dropped, so repeated connect reports post nothing.
                    ViewState connectionStatus2 = smartOnlineViewModel.lastReportedConnectionStatus;
                    if (connectionStatus2 != null) {
                        if (!u3.j_2.h(connectionStatus2, connectionStatus)) {
                            LogWriter.log("SOCA", "yes");
                            smartOnlineViewModel.lastReportedConnectionStatus = connectionStatus;
                            // The recorded status is set first, then any pending timer is
                            // cancelled, then ConnectedToDevice is posted with the current
                            // autoReconnect flag.
                            Job job = smartOnlineViewModel.timerJob;
                            if (job != null) {
                                job.cancel(null);
                            }
                            smartOnlineViewModel.stateLiveData.postValue(new ConnectedToDevice(smartOnlineViewModel.autoReconnect));
                            // The flag is cleared only after the post captured it: with
                            // autoReconnect true, the first new connection posts
                            // ConnectedToDevice(true) and a later one posts
                            // ConnectedToDevice(false).
                            if (smartOnlineViewModel.autoReconnect) {
                                smartOnlineViewModel.autoReconnect = false;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // A lastReportedConnectionStatus that is still null leads to u3.j_2.t1 with
                    // the property name and then throw null, which raises NullPointerException if
                    // control gets there.
                    u3.j_2.t1("lastReportedConnectionStatus");
                    throw null;
                } else if (connectionStatus instanceof IdleState) {
                    // An idle status only stops the timer job; it posts nothing and leaves
                    // lastReportedConnectionStatus as it is.
                    Job job2 = ((SmartOnlineViewModel) obj).timerJob;
                    if (job2 != null) {
                        job2.cancel(null);
                        return;
                    }
                    return;
                } else if (connectionStatus instanceof UpdatingStatus) {
                    UpdatingStatus updatingStatus2 = (UpdatingStatus) connectionStatus;
                    SmartOnlineViewModel smartOnlineViewModel2 = (SmartOnlineViewModel) obj;
                    smartOnlineViewModel2.getClass();
                    String str2 = updatingStatus2.statusText;
                    u3.j_2.w(str2, "statusStr");
                    // Same text and percents as the type 1 path, but wrapped as
                    // UpdateConnectionStatus, which branch 3 of onChanged receives and ignores.
                    smartOnlineViewModel2.stateLiveData.postValue(new UpdateConnectionStatus(str2, updatingStatus2.percents));
                    return;
                } else if (connectionStatus instanceof SimulateActionEvent) {
                    ((SmartOnlineViewModel) obj).stateLiveData.postValue(new SimulateAction(((SimulateActionEvent) connectionStatus).action));
                    return;
                } else if (connectionStatus instanceof Failed) {
                    Exception exc2 = ((Failed) connectionStatus).exception;
                    LogWriter.log("SOCA", "failed: " + exc2);
                    ConnectionFailed connectionFailed = new ConnectionFailed();
                    // The reason is set on the instance before posting because the constructor
                    // takes no arguments.
                    connectionFailed.reason = exc2;
                    ((SmartOnlineViewModel) obj).stateLiveData.postValue(connectionFailed);
                    return;
                } else if (connectionStatus instanceof Disconnected) {
                    SmartOnlineViewModel smartOnlineViewModel3 = (SmartOnlineViewModel) obj;
                    // A Disconnected equal to the last reported status is dropped as blocked, and
                    // any other goes to onDisconnected with its exception; this path does not
                    // update lastReportedConnectionStatus itself.
                    ViewState connectionStatus3 = smartOnlineViewModel3.lastReportedConnectionStatus;
                    if (connectionStatus3 != null) {
                        if (u3.j_2.h(connectionStatus3, connectionStatus)) {
                            LogWriter.log("SOCA", "disc blocked");
                            return;
                        } else {
                            smartOnlineViewModel3.onDisconnected(((Disconnected) connectionStatus).exception);
                            return;
                        }
                    }
                    u3.j_2.t1("lastReportedConnectionStatus");
                    throw null;
                } else if (connectionStatus instanceof PopDialogAction) {
                    LogWriter.log("SOCA", "d pop");
                    ((SmartOnlineViewModel) obj).stateLiveData.postValue(new PopDialogState(((PopDialogAction) connectionStatus).dialog, ((PopDialogAction) connectionStatus).lockOtherViews));
                    return;
                } else {
                    System.out.println(connectionStatus);
                    return;
                }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                // Type 0 acts only on FAILED and READY; IDLE and every other ConnectionStateValue
                // return without effect.
                ConnectionStateValue connectionStateValue = (ConnectionStateValue) obj;
                u3.j_2.w(connectionStateValue, "connectionStatus");
                if (!u3.j_2.h(connectionStateValue, ConnectionState.IDLE)) {
                    if (u3.j_2.h(connectionStateValue, ConnectionState.FAILED)) {
                        RadioChangeListener observer = (RadioChangeListener) obj2;
                        Context context = observer.getContext();
                        // When the listener has no context nothing is shown, so a FAILED value
                        // arriving then is lost.
                        if (context != null) {
                            observer.showError(new Exception(context.getString(R.string.error)));
                            return;
                        }
                        return;
                    } else if (u3.j_2.h(connectionStateValue, ConnectionState.READY)) {
                        RadioChangeListener radioChangeListener = (RadioChangeListener) obj2;
                        // READY hands a new PickResultCollector for the listener, its lifecycle
                        // scope and the main dispatcher to com.bumptech.glide.c.Q.
                        com.bumptech.glide.c.Q(LifecycleOwnerKt.getLifecycleScope(radioChangeListener), MainDispatcherLoader.dispatcher, new PickResultCollector(radioChangeListener, null), 2);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 1:
                handleStatus((ViewState) obj);
                return;
            case 2:
                // Each ViewEvent subtype below acts on the ConnectionActivity owner, and every
                // binding null check ends in u3.j_2.t1 and throw null.
                ViewEvent connectionUiState = (ViewEvent) obj;
                u3.j_2.w(connectionUiState, "value");
                if (connectionUiState instanceof ConnectionIdle) {
                    System.out.println((Object) "Connection Activity idle");
                    return;
                }
                if (connectionUiState instanceof PrepareToConnect) {
                    ConnectionActivity connectionActivity = (ConnectionActivity) obj2;
                    connectionActivity.connectToDevice(((PrepareToConnect) connectionUiState).device);
                    return;
                } else if (connectionUiState instanceof TryingToReconnect) {
                    ConnectionActivity connectionActivity2 = (ConnectionActivity) obj2;
                    String string = connectionActivity2.getString(R.string.connection_failed);
                    String string2 = connectionActivity2.getString(R.string.please_wait_whilst_we_reconnect);
                    // The text is connection_failed, ". ", please_wait_whilst_we_reconnect and "
                    // (#", passed with the try number and ")" to Strings.withTryNumber; progress
                    // is set to 0 on each retry.
                    connectionActivity2.setStatusText(Strings.withTryNumber(new StringBuilder().append(string).append(". ").append(string2).append(" (#"), ((TryingToReconnect) connectionUiState).tryNumber, ")"), Float.valueOf(0.0f));
                    return;
                } else if (connectionUiState instanceof LoadingState) {
                    ConnectionActivity connectionActivity3 = (ConnectionActivity) obj2;
                    // The observer is removed from the view model's stateLiveData before finish,
                    // so no later event reaches an activity that is closing.
                    connectionActivity3.getViewModel().stateLiveData.removeObserver(connectionActivity3.observer);
                    connectionActivity3.finish();
                    return;
                } else if (connectionUiState instanceof AddressChanged) {
                    ConnectionActivity connectionActivity4 = (ConnectionActivity) obj2;
                    String string3 = connectionActivity4.getString(R.string.change_ip);
                    u3.j_2.v(string3, "getString(...)");
                    // A null progress is passed here, unlike the retry path, which passes 0.
                    connectionActivity4.setStatusText(string3, null);
                    String string4 = connectionActivity4.getString(R.string.waiting_for_response);
                    u3.j_2.v(string4, "getString(...)");
                    AddressChanged addressChanged = (AddressChanged) connectionUiState;
                    ConnectionActivityBinding connectionBinding = connectionActivity4.binding;
                    if (connectionBinding != null) {
                        // The IP line shows the device's new address followed by the
                        // waiting_for_response text, joined by a space.
                        connectionBinding.ipText.setText(Strings.concat(addressChanged.device.getIp(), " ", string4));
                        return;
                    } else {
                        u3.j_2.t1("binding");
                        throw null;
                    }
                } else if (connectionUiState instanceof ConnectionException) {
                    ConnectionActivity connectionActivity5 = (ConnectionActivity) obj2;
                    // A DismissDialogCoroutine is launched on the lifecycle scope; the view
                    // changes below run right away in this call, not after it.
                    com.bumptech.glide.c.Q(LifecycleOwnerKt.getLifecycleScope(connectionActivity5), MainDispatcherLoader.dispatcher, new DismissDialogCoroutine(connectionActivity5, null), 2);
                    Throwable th = ((ConnectionException) connectionUiState).exception;
                    u3.j_2.w(th, "reason");
                    ConnectionActivityBinding connectionBinding2 = connectionActivity5.binding;
                    if (connectionBinding2 != null) {
                        AppCompatImageView appCompatImageView = connectionBinding2.iconView;
                        u3.j_2.v(appCompatImageView, "iv");
                        ViewUtilsKt.scaleOutAndHide(appCompatImageView, new UiUpdateRunnable(connectionActivity5, 3), null, 5);
                        ConnectionActivityBinding connectionBinding3 = connectionActivity5.binding;
                        if (connectionBinding3 != null) {
                            // binding is re-read before each use and each null check ends with
                            // throw null, so a missing binding stops the failure view part way
                            // through.
                            connectionBinding3.switcher.setDisplayedChild(1);
                            ConnectionActivityBinding connectionBinding4 = connectionActivity5.binding;
                            if (connectionBinding4 != null) {
                                connectionBinding4.title.setText(R.string.connection_failed);
                                ConnectionActivityBinding connectionBinding5 = connectionActivity5.binding;
                                if (connectionBinding5 != null) {
                                    connectionBinding5.status.setTextColor(-65536);
                                    ConnectionActivityBinding connectionBinding6 = connectionActivity5.binding;
                                    if (connectionBinding6 != null) {
                                        // getLocalizedMessage returns null for an exception
                                        // without a message, and that null goes straight to
                                        // setText.
                                        connectionBinding6.status.setText(th.getLocalizedMessage());
                                        return;
                                    } else {
                                        u3.j_2.t1("binding");
                                        throw null;
                                    }
                                }
                                u3.j_2.t1("binding");
                                throw null;
                            }
                            u3.j_2.t1("binding");
                            throw null;
                        }
                        u3.j_2.t1("binding");
                        throw null;
                    }
                    u3.j_2.t1("binding");
                    throw null;
                } else if (connectionUiState instanceof UpdateStatus) {
                    ConnectionActivity connectionActivity6 = (ConnectionActivity) obj2;
                    UpdateStatus updateStatus = (UpdateStatus) connectionUiState;
                    // Message and percents come unchanged from the UpdateStatus that type 1 posts
                    // for an UpdatingStatus.
                    connectionActivity6.setStatusText(updateStatus.message, updateStatus.percents);
                    return;
                } else if (connectionUiState instanceof Connected) {
                    ConnectionActivity connectionActivity7 = (ConnectionActivity) obj2;
                    // Detaching comes first, so nothing posted while the connected animations run
                    // reaches this observer.
                    connectionActivity7.getViewModel().stateLiveData.removeObserver(connectionActivity7.observer);
                    ContactableDevice contactableDevice = ((Connected) connectionUiState).savedDevice;
                    u3.j_2.w(contactableDevice, "device");
                    AppDialog currentDialog = connectionActivity7.getCurrentDialog();
                    if (currentDialog != null) {
                        AppDialog.dismiss(currentDialog, true, null, 2);
                    }
                    // Each binding check below ends the same way, so a null binding leaves the
                    // observer already detached and any dialog already dismissed.
                    ConnectionActivityBinding connectionBinding7 = connectionActivity7.binding;
                    if (connectionBinding7 != null) {
                        CircularProgressBar circularProgressBar = connectionBinding7.progressRing;
                        u3.j_2.v(circularProgressBar, "progressRing");
                        // The ring animates to 100 and the device name is set before the two icon
                        // animations are started.
                        circularProgressBar.setProgressWithAnimation(100.0f);
                        ConnectionActivityBinding connectionBinding8 = connectionActivity7.binding;
                        if (connectionBinding8 != null) {
                            connectionBinding8.deviceName.setText(contactableDevice.getName());
                            ConnectionActivityBinding connectionBinding9 = connectionActivity7.binding;
                            if (connectionBinding9 != null) {
                                AppCompatImageView appCompatImageView2 = connectionBinding9.ringIv;
                                u3.j_2.v(appCompatImageView2, "ringIV");
                                com.bumptech.glide.f_2.p(0, 4, 150L, appCompatImageView2, new UiUpdateRunnable(connectionActivity7, 0));
                                ConnectionActivityBinding connectionBinding10 = connectionActivity7.binding;
                                if (connectionBinding10 != null) {
                                    AppCompatImageView appCompatImageView3 = connectionBinding10.iconView;
                                    u3.j_2.v(appCompatImageView3, "iv");
                                    // The icon's scale-out receives UiUpdateRunnable codes 1 and
                                    // 2; code 0 went to the ring animation above and code 3 to the
                                    // failure path.
                                    ViewUtilsKt.scaleOutAndHide(appCompatImageView3, new UiUpdateRunnable(connectionActivity7, 1), new UiUpdateRunnable(connectionActivity7, 2), 1);
                                    return;
                                }
                                u3.j_2.t1("binding");
                                throw null;
                            }
                            u3.j_2.t1("binding");
                            throw null;
                        }
                        u3.j_2.t1("binding");
                        throw null;
                    }
                    u3.j_2.t1("binding");
                    throw null;
                } else if (connectionUiState instanceof PopDialogEvent) {
                    ConnectionActivityBinding connectionBinding11 = ((ConnectionActivity) obj2).binding;
                    if (connectionBinding11 != null) {
                        ConstraintLayout constraintLayout = connectionBinding11.rootView;
                        u3.j_2.v(constraintLayout, "getRoot(...)");
                        // The dialog is shown over the binding's root view with the lockOtherViews
                        // flag carried by the event.
                        AppDialog.show(((PopDialogEvent) connectionUiState).dialog, constraintLayout, ((PopDialogEvent) connectionUiState).lockOtherViews, null, 12);
                        return;
                    }
                    u3.j_2.t1("binding");
                    throw null;
                } else if (connectionUiState instanceof PausedState) {
                    ConnectionActivity connectionActivity8 = (ConnectionActivity) obj2;
                    // A pause only launches the dialog dismissal; status text and progress stay as
                    // they are.
                    com.bumptech.glide.c.Q(LifecycleOwnerKt.getLifecycleScope(connectionActivity8), MainDispatcherLoader.dispatcher, new DismissDialogCoroutine(connectionActivity8, null), 2);
                    return;
                } else {
                    // An unlisted UI state ends in an exception, so each new ViewEvent
                    // subtype needs a branch.
                    throw new RuntimeException("What is this full event status? " + connectionUiState);
                }
            case 3:
                // Type 3 handles app.callbacks.ConnectionState values for
                // SmartOnlineContainerActivity; the tagged ConnectionStatusView may be absent, so
                // each use checks it for null.
                app.callbacks.ConnectionState smartOnlineState = (app.callbacks.ConnectionState) obj;
                u3.j_2.w(smartOnlineState, "it");
                if (smartOnlineState instanceof ConnectingToDevice) {
                    SmartOnlineContainerActivity smartOnlineContainerActivity = (SmartOnlineContainerActivity) obj2;
                    ConnectionStatusView connectionStatusView = smartOnlineContainerActivity.getTaggedView();
                    if (connectionStatusView != null) {
                        connectionStatusView.updateStatus(ConnectionViewState.CONNECTING);
                        return;
                    } else {
                        // With no tagged view a DelayedPopCoroutine is launched instead of a
                        // status update.
                        com.bumptech.glide.c.Q(LifecycleOwnerKt.getLifecycleScope(smartOnlineContainerActivity), MainDispatcherLoader.dispatcher, new DelayedPopCoroutine(smartOnlineContainerActivity, null), 2);
                        return;
                    }
                }
                if (smartOnlineState instanceof ConnectedToDevice) {
                    SmartOnlineContainerActivity smartOnlineContainerActivity2 = (SmartOnlineContainerActivity) obj2;
                    ConnectedToDevice connectedToDevice = (ConnectedToDevice) smartOnlineState;
                    ConnectionStatusView connectionStatusView2 = smartOnlineContainerActivity2.getTaggedView();
                    if (connectionStatusView2 != null) {
                        connectionStatusView2.updateStatus(ConnectionViewState.CONNECTED);
                    }
                    // connected is set before the coroutines are launched, so they see the session
                    // as connected when they run.
                    smartOnlineContainerActivity2.sessionState.connected = true;
                    if (smartOnlineContainerActivity2.pendingCommand != null) {
                        // A pending command adds DelayedRefreshCoroutine, while
                        // RootLayoutCoroutine is launched on every connection and receives the
                        // ConnectedToDevice state.
                        com.bumptech.glide.c.Q(LifecycleOwnerKt.getLifecycleScope(smartOnlineContainerActivity2), MainDispatcherLoader.dispatcher, new DelayedRefreshCoroutine(smartOnlineContainerActivity2, null), 2);
                    }
                    com.bumptech.glide.c.Q(LifecycleOwnerKt.getLifecycleScope(smartOnlineContainerActivity2), MainDispatcherLoader.dispatcher, new RootLayoutCoroutine(smartOnlineContainerActivity2, connectedToDevice, null), 2);
                    ConnectionHook connectionHook = smartOnlineContainerActivity2.getConnectionHook();
                    if (connectionHook != null) {
                        // The hook is told last, after the status view and the coroutines are set
                        // up.
                        connectionHook.onConnected();
                    }
                    return;
                }
                // UpdateConnectionStatus falls through to the final return and changes nothing
                // here, though the default path of handleStatus posts it.
                if (!(smartOnlineState instanceof UpdateConnectionStatus)) {
                    if (smartOnlineState instanceof SimulateAction) {
                        // Work is chosen by the action's declaration order: 0 opens INPUT, 1
                        // KEYBOARD, 2 closes an open InputQuickDialog, 3 and 4 send the start and
                        // stop voice commands, 5 opens TIMER and any other ordinal does nothing,
                        // so reordering the enum's constants changes which branch runs.
                        int ordinal = ((SimulateAction) smartOnlineState).action.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (ordinal != 4) {
                                            if (ordinal == 5) {
                                                ((SmartOnlineContainerActivity) obj2).launchFeature(FeatureType.TIMER);
                                                return;
                                            }
                                            return;
                                        }
                                        ((SmartOnlineContainerActivity) obj2).sendVoiceCommand(VoiceCommand.ON_STOP_VOICE_COMMAND_CLICK);
                                        return;
                                    }
                                    ((SmartOnlineContainerActivity) obj2).sendVoiceCommand(VoiceCommand.ON_START_VOICE_COMMAND_CLICK);
                                    return;
                                }
                                SmartOnlineContainerActivity smartOnlineContainerActivity4 = (SmartOnlineContainerActivity) obj2;
                                // Only a shown dialog that is an InputQuickDialog gets dismissed;
                                // any other dialog stays open.
                                AppDialog currentDialog2 = BaseScreen.findShownDialog(smartOnlineContainerActivity4);
                                InputQuickDialog inputQuickDialog = null;
                                if (currentDialog2 instanceof InputQuickDialog) {
                                    inputQuickDialog = (InputQuickDialog) currentDialog2;
                                }
                                if (inputQuickDialog != null) {
                                    AppDialog.dismiss(inputQuickDialog, false, null, 3);
                                    return;
                                }
                                return;
                            }
                            ((SmartOnlineContainerActivity) obj2).launchFeature(FeatureType.KEYBOARD);
                            return;
                        }
                        ((SmartOnlineContainerActivity) obj2).launchFeature(FeatureType.INPUT);
                        return;
                    }
                    if (smartOnlineState instanceof ConnectionFailed) {
                        ConnectionStatusView connectionStatusView3 = ((SmartOnlineContainerActivity) obj2).getTaggedView();
                        if (connectionStatusView3 != null) {
                            // A failure only marks the tagged view disconnected; the reason set in
                            // handleStatus is not read here.
                            connectionStatusView3.updateStatus(ConnectionViewState.DISCONNECTED);
                        }
                        return;
                    }
                    if (smartOnlineState instanceof ResetState) {
                        SmartOnlineContainerActivity smartOnlineContainerActivity7 = (SmartOnlineContainerActivity) obj2;
                        View view = smartOnlineContainerActivity7.getRootView();
                        // The dialog is looked up by the same tag it is given below, so another
                        // ResetState adds no second dialog while the first is still in the root
                        // view.
                        if ((view != null ? (OptionDialog) view.findViewWithTag(606055) : null) == null) {
                            View view2 = smartOnlineContainerActivity7.getRootView();
                            if (view2 != null) {
                                // Try again runs a NetworkCheckAction for this activity, and
                                // setDismissOnTap(false) keeps a tap from closing the dialog.
                                NetworkCheckAction networkCheckAction = new NetworkCheckAction(smartOnlineContainerActivity7, 0);
                                Context context3 = view2.getContext();
                                u3.j_2.v(context3, "getContext(...)");
                                OptionDialog createOptionDialogWithDefaults = DialogFactory.createOptionDialogWithDefaults(context3, R.string.communication_error, R.drawable.ic_baseline_connect_22, R.string.try_again, networkCheckAction, 4);
                                createOptionDialogWithDefaults.setTag(606055);
                                createOptionDialogWithDefaults.setDismissOnTap(false);
                                // The finished dialog goes with a true flag to
                                // com.google.android.recaptcha.internal.a.r, the same call
                                // PopDialogState uses with its own flag.
                                com.google.android.recaptcha.internal.a.r(smartOnlineContainerActivity7, createOptionDialogWithDefaults, true, false, 10);
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (smartOnlineState instanceof AbstractState) {
                        SmartOnlineContainerActivity smartOnlineContainerActivity8 = (SmartOnlineContainerActivity) obj2;
                        // The connection flag is read when the help screen opens and passed to
                        // HelpSelectionActivity as the is_device_connected extra.
                        boolean isConnected = smartOnlineContainerActivity8.isConnected();
                        Intent intent = new Intent(smartOnlineContainerActivity8, (Class<?>) HelpSelectionActivity.class);
                        intent.putExtra("is_device_connected", isConnected);
                        smartOnlineContainerActivity8.startActivity(intent);
                        return;
                    } else if (smartOnlineState instanceof PopDialogState) {
                        SmartOnlineContainerActivity smartOnlineContainerActivity9 = (SmartOnlineContainerActivity) obj2;
                        // The keyboard is hidden before the dialog is passed on with its
                        // lockOtherViews flag.
                        ViewUtilsKt.hideKeyboard(smartOnlineContainerActivity9);
                        com.google.android.recaptcha.internal.a.r(smartOnlineContainerActivity9, ((PopDialogState) smartOnlineState).dialog, ((PopDialogState) smartOnlineState).lockOtherViews, false, 10);
                        return;
                    } else {
                        System.out.println((Object) ("NOTICE:!!! GOT CONNECTION STATUS: " + smartOnlineState));
                        return;
                    }
                }
                return;
            default:
                // Every type other than 0 to 3 goes through the default path of handleStatus,
                // which casts the owner to SmartOnlineViewModel.
                handleStatus((ViewState) obj);
                return;
        }
    }
}
