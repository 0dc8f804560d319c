/*
 * One broadcast receiver class serves several unrelated owners. Each owner is stored untyped in
 * owner and cast back in onReceive according to kind, which is fixed at construction. Some
 * branches act directly on the owner's fields, such as a screen-unlocked flag or a wake lock.
 * Others hand the work on: a connectivity re-check goes to the monitor's serial executor, a
 * triggers notice goes to the measurement scheduler, and a device id goes to a message channel. A
 * mismatched owner and kind only fails, with a ClassCastException, when a broadcast arrives.
 */
package app.network2;

import app.stats.LocalBroadcaster;
import app.stats.MessageChannel;
import app.stats.ScreenStateTracker;

import app.remote4.ServiceHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzpy;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;

import app.ir.IrBlasterManager;
import app.measurement.MeasurementFlags;
import app.measurement.MeasurementRuntime;
import app.measurement.MeasurementScheduler;

import model.Transmitter;
import app.task2.DispatchTask;

/**
 * Dispatches by kind: 0 ConnectivityMonitor, 1 LocalBroadcaster, 2 ScreenStateTracker, 3
 * MeasurementRuntime, 4 ServiceHolder, anything else IrBlasterManager.
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {

    public final Object owner;
    // Selects how owner is interpreted in onReceive().
    public final int kind;

    /**
     * Any int is accepted, and values outside 0 to 4 route to the default branch, which casts
     * owner to IrBlasterManager.
     */
    public AppBroadcastReceiver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Binds kind 3, so the runtime reacts only to the triggers-available action and logs every
     * other action as an error.
     */
    public AppBroadcastReceiver(MeasurementRuntime runtime) {
        this(runtime, 3);
    }

    /**
     * Binds kind 2, so broadcasts update the tracker's unlocked flag.
     */
    public AppBroadcastReceiver(ScreenStateTracker tracker) {
        this(tracker, 2);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // The re-check runs on the monitor's shared serial executor rather than on the
                // thread that runs onReceive. MonitorTask kind 2 compares the fresh state with the
                // last stored one.
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) owner;
                MonitorTask monitorNetworkTask = new MonitorTask(connectivityMonitor, 2);
                ConnectivityMonitor.executor.execute(monitorNetworkTask);
                break;
            case 1:
                LocalBroadcaster broadcaster = (LocalBroadcaster) owner;
                synchronized (broadcaster) {
                    // Matching receivers are collected first and invoked only after iteration
                    // ends, so a receiver that registers or unregisters during delivery cannot
                    // disturb the map mid-loop. The lock on the broadcaster is still held while
                    // they run.
                    ArrayList<BroadcastReceiver> arrayList = new ArrayList<>();
                    for (Map.Entry<BroadcastReceiver, IntentFilter> entry : ((Map<BroadcastReceiver, IntentFilter>) broadcaster.receivers).entrySet()) {
                        // Only the action is matched; categories and data in each filter are not
                        // consulted.
                        if (entry.getValue().hasAction(intent.getAction())) {
                            arrayList.add(entry.getKey());
                        }
                    }
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        arrayList.get(i).onReceive(context, intent);
                    }
                }
                break;
            case 2:
                // USER_PRESENT marks the tracker unlocked and SCREEN_OFF marks it locked.
                // SCREEN_ON and every other action leave the flag unchanged.
                if (!"android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                        ScreenStateTracker tracker = (ScreenStateTracker) owner;
                        tracker.unlocked = false;
                        break;
                    }
                } else {
                    ScreenStateTracker tracker = (ScreenStateTracker) owner;
                    tracker.unlocked = true;
                    break;
                }
                break;
            case 3:
                MeasurementRuntime runtime = (MeasurementRuntime) owner;
                // Each rejected broadcast is logged at error level and returns early. Only the
                // triggers-available action gets past these checks.
                if (intent == null) {
                    MeasurementRuntime.checkInitialized(runtime.logger);
                    runtime.logger.error.logMessage("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    MeasurementRuntime.checkInitialized(runtime.logger);
                    runtime.logger.error.logMessage("App receiver called with null action");
                    return;
                }
                if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    MeasurementRuntime.checkInitialized(runtime.logger);
                    runtime.logger.error.logMessage("App receiver called with unknown action");
                    return;
                }
                // The work is posted as DispatchTask kind 14 to the scheduler instead of running
                // inline, and only when both checks pass; otherwise the broadcast is dropped
                // without a log.
                if (zzpy.zza() && runtime.config.isEnabled(null, MeasurementFlags.TRIGGERS)) {
                    MeasurementRuntime.checkInitialized(runtime.logger);
                    runtime.logger.verbose.logMessage("App receiver notified triggers are available");
                    MeasurementRuntime.checkInitialized(runtime.scheduler);
                    MeasurementScheduler scheduler = runtime.scheduler;
                    scheduler.post(new DispatchTask(runtime, 14));
                    break;
                }
                break;
            case 4:
                String screenAction = intent.getAction();
                if ("android.intent.action.SCREEN_ON".equals(screenAction)) {
                    ServiceHolder connection = (ServiceHolder) owner;
                    Socket socket = connection.socket;
                    // On screen-on the wake lock is taken only while a socket is connected and the
                    // lock is not already held, so repeated SCREEN_ON broadcasts do not acquire it
                    // twice. Any failure from acquire is swallowed.
                    if (socket != null && socket.isConnected() && !connection.wakeLock.isHeld()) {
                        try {
                            ((ServiceHolder) owner).wakeLock.acquire();
                        } catch (Exception exception) {
                            // ignored
                        }
                    }
                } else if ("android.intent.action.SCREEN_OFF".equals(screenAction)) {
                    // On screen-off the lock is released when the socket is connected or the lock
                    // is held. Exceptions from the socket check or from release are caught and
                    // ignored.
                    try {
                        Socket socket = ((ServiceHolder) owner).socket;
                        if (socket != null && socket.isConnected() || ((ServiceHolder) owner).wakeLock.isHeld()) {
                            ((ServiceHolder) owner).wakeLock.release();
                        }
                    } catch (Exception exception) {
                        // ignored
                    }
                }
                break;
            default:
                // A null intent is ignored without logging.
                if (intent != null) {
                    // -1 is the default when the extra is absent and is treated as an invalid id.
                    // Any other value is sent as text to the callback's message channel, or logged
                    // as an error when no callback is registered.
                    int i = intent.getIntExtra("openSdkDeviceId", -1);
                    if (i != -1) {
                        Log.i("IRBlaster", "Broadcast received, added device ID broad = " + i);
                        Transmitter videoDevice = ((IrBlasterManager) owner).callback;
                        if (videoDevice != null) {
                            ((MessageChannel) videoDevice.data).sendMessage("LG IRBlaster.newDeviceId : " + i);
                        } else {
                            Log.e("IRBlaster", "IRBlasterCallback is not registered.");
                        }
                    } else {
                        Log.e("IRBlaster", "Broadcast received, wrong device ID.");
                    }
                }
        }
    }

}
