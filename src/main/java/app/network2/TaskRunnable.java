/*
 * Carries one deferred action chosen by kind, a target object and a boolean argument, so callers
 * can post it to another thread. Each branch casts target to the type its kind implies and then
 * applies the boolean. The boolean acts as a new connectivity state, a data-collection default, a
 * switch or toggle state, or whether a session starts. A target that does not match its kind fails
 * with a ClassCastException when run.
 */
package app.network2;

import android.content.Context;

import app.ads.AdSignalTask;
import app.measurement.DeferredCall;
import app.measurement.MeasurementFrontend;
import app.measurement.MeasurementRuntime;
import app.shared.Session;
import app.shared.SessionHolder;
import app.shared.StreamChannel;
import app.shared.SwitchHolder;
import com.bumptech.glide.util.Util;

import app.ads.zzavb;
import com.bravovik.remotefortoshiba.addtomodulesssss.views.iOSSwitchView;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final boolean flag;
    // Selects how target is interpreted and which action run() performs.
    public final int kind;

    public TaskRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                NetworkCallbackAdapter networkCallbackAdapter = (NetworkCallbackAdapter) target;
                boolean bx = this.flag;
                networkCallbackAdapter.getClass();
                // Asserts that it runs on the main thread, so it must be posted there. The new
                // state is stored in the owner's b, and the listener held in c is told only when
                // the value changes, so repeated identical callbacks notify nothing.
                Util.assertMainThread();
                com.bumptech.glide.l_2 glideConnectivityMonitorPassive =
                        (com.bumptech.glide.l_2) networkCallbackAdapter.owner;
                boolean previouslyConnected = glideConnectivityMonitorPassive.b;
                glideConnectivityMonitorPassive.b = bx;
                if(previouslyConnected != bx) {
                    ((com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener) glideConnectivityMonitorPassive.c).onConnectivityChanged(bx);
                }
                return;
            case 1:
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) target;
                // No comparison is made here, because the posting MonitorTask has already checked
                // for a change.
                connectivityMonitor.listener.onConnectivityChanged(this.flag);
                return;
            case 2:
                AdSignalTask adTask = (AdSignalTask) target;
                adTask.getClass();
                // The start time is taken before the call so the elapsed milliseconds can be
                // reported. The application context replaces the given one when it is non-null.
                // Only a NullPointerException is caught, and it is reported with a fixed code and
                // the elapsed time.
                long l = System.currentTimeMillis();
                try {
                    String intentAction = adTask.versionInfo.zza;
                    Context ctx = adTask.context;
                    Context applicationContext = ctx.getApplicationContext();
                    if(applicationContext != null) {
                        ctx = applicationContext;
                    }
                    zzavb.zza(intentAction, ctx, this.flag, adTask.options).zzp();
                } catch(NullPointerException nullPointerException) {
                    long loadTime = System.currentTimeMillis() - l;
                    adTask.errorReporter.zzc(2027, loadTime, nullPointerException);
                }
                return;
            case 3:
                ((DeferredCall) target).target.execute();
                return;
            case 4:
                MeasurementFrontend frontend = (MeasurementFrontend) target;
                boolean bx2 = this.flag;
                // The old default counts as false when null. Example: old default null, new true:
                // no "already set" log. If the actual state then changed and now matches true,
                // collection is applied without a warning; otherwise a warning with the new and
                // previous states is logged first. applyDataCollection runs on both paths.
                boolean previousGlobalState = ((MeasurementRuntime) frontend.runtime).isDataCollectionEnabled();
                boolean hasGlobalSetting =
                        ((MeasurementRuntime) frontend.runtime).dataCollectionDefault != null && ((MeasurementRuntime) frontend.runtime).dataCollectionDefault;
                ((MeasurementRuntime) frontend.runtime).dataCollectionDefault = bx2;
                if(hasGlobalSetting == bx2) {
                    MeasurementRuntime.checkInitialized(((MeasurementRuntime) frontend.runtime).logger);
                    ((MeasurementRuntime) frontend.runtime).logger.verbose.logWithValue("Default data collection state already set to", bx2);
                }
                if(((MeasurementRuntime) frontend.runtime).isDataCollectionEnabled() != previousGlobalState && (((MeasurementRuntime) frontend.runtime).isDataCollectionEnabled() == (((MeasurementRuntime) frontend.runtime).dataCollectionDefault != null && ((MeasurementRuntime) frontend.runtime).dataCollectionDefault))) {
                    frontend.applyDataCollection();
                    return;
                }
                MeasurementRuntime.checkInitialized(((MeasurementRuntime) frontend.runtime).logger);
                ((MeasurementRuntime) frontend.runtime).logger.warn.logWithValues(bx2, "Default data collection is different than actual status", previousGlobalState);
                frontend.applyDataCollection();
                return;
            case 5:
                ((iOSSwitchView) target).setState(this.flag ? 4 : 1);
                return;
            case 6:
                ((StreamChannel) target).controller.setActive(this.flag);
                return;
            case 7:
                ((SwitchHolder) target).handler.onToggle(this.flag);
                return;
            default:
                // A true flag marks the session started and, if its delay is positive, restarts
                // its ticker. pending is cleared either way.
                if(this.flag) {
                    ((Session) ((SessionHolder) target).session).started = true;
                    if(((Session) ((SessionHolder) target).session).delayMillis > 0L) {
                        ((Session) ((SessionHolder) target).session).ticker.stopped = false;
                        ((Session) ((SessionHolder) target).session).ticker.start();
                    }

                }

                ((Session) ((SessionHolder) target).session).pending = false;
        }
    }

}
