/*
 * Runs one deferred action against a single target object, with the action chosen by an integer
 * kind. Each run() casts target to the type that its kind expects, does that one action and
 * returns. The kinds span connection teardown, ad listener callbacks, analytics background
 * handling, UI refreshes, video composition and stream shutdown. A few kinds re-post this same
 * instance on a handler so the action repeats, and the queue-worker kind loops without returning.
 * Kind and target are fixed together at construction, so the creator must pair them correctly.
 */
package app.task2;

import adsupport.DeferredAction;
import adsupport.ThreadTask;

import core.EmptyPayload;

import session.TcpSession;

import android.media.MediaCodec;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.opengl.EGL14;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.Size;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.ads.zzbpk;
import com.google.android.gms.internal.ads.zzcau;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.measurement.zzqe;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import measurement.BackgroundEvent;
import measurement.Flags;
import measurement.Scheduler;
import measurement.SchedulerTask;
import measurement.SessionTracker;
import measurement.Tracker;
import measurement.TrackerContext;
import measurement.TriggerStore;

import ads.AdLoadListener;
import ads.AdLoaderStub;
import ads.AdRequestStub;
import ads.InitializationStub;

import worker.QueueWorker;
import worker.WorkItem;
import sync.TimedSession;
import adjobs.AdJob;
import helpers.FlagController;
import helpers.ToStringHelper;
import checks.CastHelper;
import holder.ValueHolder;
import state.StateMachine;
import state.StateType;
import realtime.BackoffInfo;
import realtime.RealtimeClient;
import installations.InstallationsClient;
import continuations.TaskContinuation;
import app.pairing2.PairingSession;
import views.ActionView;
import composer.ComposerEngine;
import composer.VideoComposer;
import app.util.AppHelper;
import filters.DefaultFilter;
import app.remote2.RemoteUtils;
import listeners.CallbackSet;
import listeners.FileCallback;
import listeners.ListenerHolder;
import cast.video.CastVideoController;
import controls.ControlsView;
import ui.player.MediaProgressView;
import http.Connection;
import http.StreamFlusher;

/**
 * Holds no state beyond the kind and target pair, so one instance can be posted or re-posted any
 * number of times and always performs the same branch.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(): values 0 through 27 have their own cases, and every other
     * value, negatives included, falls to the default Connection branch.
     */
    public final int kind;

    /**
     * Cast inside each branch to the type that branch needs; a target of the wrong type for its
     * kind raises ClassCastException when run() executes.
     */
    public final Object target;

    /**
     * Stores both values as given, with no check that the target matches the kind.
     */
    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch ever falls through into the next one.
        switch (this.kind) {
            case 0:
                // The client's connection state is reset and its service reference dropped before
                // the result is delivered, so anything reacting to the result already sees the
                // client disconnected.
                ConnectionHandler connectionHandler = (ConnectionHandler) this.target;
                connectionHandler.client.connectionState = 0;
                connectionHandler.client.service = null;
                ResultCode result = ResultCodes.DISCONNECTED;
                // The event is built from the same DISCONNECTED code that is then delivered, so
                // the logged event and the delivered result always agree.
                connectionHandler.client.logEvent(EventFactory.create(24, 6, result));
                connectionHandler.deliverResult(result);
                return;
            case 1:
                com.bumptech.glide.p_2 manager = (com.bumptech.glide.p_2) this.target;
                manager.c.d(manager);
                return;
            case 2:
                // This case never reaches a return: the loop keeps taking items from the queue and
                // handing each one to process.
                QueueWorker queueWorker = (QueueWorker) this.target;
                queueWorker.getClass();
                // Drains the queue forever; an interrupt only re-flags the thread
                while (true) {
                    try {
                        while (true) {
                            // Each remove() call yields one item, which is processed fully before
                            // the next item is taken.
                            queueWorker.process((WorkItem) queueWorker.queue.remove());
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 3:
                // The listener is read through the stub's delegate and may be null, in which case
                // nothing is notified.
                AdLoadListener adLoadListener = ((AdLoaderStub) this.target).delegate.listener;
                if (adLoadListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // Reports a load failure with code 1; a RemoteException from the listener
                        // is logged and not rethrown.
                        adLoadListener.zze(1);
                        return;
                    } catch (RemoteException e10) {
                        zzcec.zzk("Could not notify onAdFailedToLoad event.", e10);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                // Same failure notice as the previous kind, but the listener is read directly from
                // the request stub.
                AdLoadListener adLoadListener2 = ((AdRequestStub) this.target).listener;
                if (adLoadListener2 != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoadListener2.zze(1);
                        return;
                    } catch (RemoteException e11) {
                        zzcec.zzk("Could not notify onAdFailedToLoad event.", e11);
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                // A missing complete-listener means no notification at all.
                zzbpk completeListener = ((InitializationStub) this.target).completeListener;
                if (completeListener != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // The listener receives an empty list, so no per-item status is reported.
                        completeListener.zzb(Collections.emptyList());
                        return;
                    } catch (RemoteException e12) {
                        zzcec.zzk("Could not notify onComplete event.", e12);
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                // Here the target itself is the callback, and a null target is tolerated and
                // simply skipped.
                zzcau adCallback = (zzcau) this.target;
                if (adCallback != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adCallback.zze(1);
                        return;
                    } catch (RemoteException e13) {
                        zzcec.zzl("#007 Could not call remote method.", e13);
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                ((AdJob) this.target).zzc();
                return;
            case 8:
                ThreadTask threadTask = (ThreadTask) this.target;
                // The thread running this task is passed to the static helper before zza is called
                // on the task.
                ThreadTask.zzc(threadTask, Thread.currentThread());
                threadTask.zza();
                return;
            case 9:
                ((DeferredAction) this.target).perform();
                return;
            case 10:
                ((FlagController) this.target).apply(false);
                return;
            case 11:
                ((CastSeekBar) this.target).sendAccessibilityEvent(4);
                return;
            case 12:
                TimedSession timedSession = (TimedSession) this.target;
                // The shared class-wide LOCK serializes this check-and-finish against other code
                // using the same lock, so startTime cannot change between the test and finish.
                synchronized (TimedSession.LOCK) {
                    // When startTime is -1 nothing is finished; otherwise finish is called with
                    // code 15.
                    if (timedSession.startTime != -1L) {
                        timedSession.finish(15);
                    }
                }
                return;
            case 13:
                BackgroundEvent backgroundEvent = (BackgroundEvent) this.target;
                long timestampMillis = backgroundEvent.timestampMillis;
                ToStringHelper toStringHelper = backgroundEvent.helper;
                ((Tracker) toStringHelper.owner).checkThread();
                ((Tracker) toStringHelper.owner).zzj().statusLog.log("Application going to the background");
                ((Tracker) toStringHelper.owner).prefs().backgroundedFlag.set(true);
                Tracker tracker = (Tracker) toStringHelper.owner;
                tracker.checkThread();
                tracker.inBackground = true;
                // The running session is ended only when the config does not report suppression.
                // That path cancels the session timer first so it cannot fire after the session
                // has ended at elapsedTime.
                if (!((Tracker) toStringHelper.owner).config().isSuppressed()) {
                    SessionTracker sessionTracker = ((Tracker) toStringHelper.owner).sessionTracker;
                    long elapsedTime = backgroundEvent.elapsedTime;
                    sessionTracker.timer.cancel();
                    ((Tracker) toStringHelper.owner).sessionTracker.endSession(elapsedTime, false, false);
                }
                // The two outcomes are exclusive: with the background-timestamp feature on, only a
                // log line is written and no event is recorded. Otherwise an auto-origin _ab event
                // with an empty Bundle is recorded at timestampMillis.
                if (zzqe.zza() && ((Tracker) toStringHelper.owner).config().hasFeature(null, Flags.LOG_BACKGROUND_TIMESTAMP)) {
                    ((Tracker) toStringHelper.owner).zzj().timestampLog.logWithArg("Application backgrounded at: timestamp_millis", Long.valueOf(timestampMillis));
                    return;
                } else {
                    ((Tracker) toStringHelper.owner).events().record(timestampMillis, "auto", "_ab", new Bundle());
                    return;
                }
            case 14:
                TrackerContext trackerContext = (TrackerContext) this.target;
                TriggerStore triggerStore = trackerContext.triggerStore;
                // Both the store and, further on, the scheduler and logger go through the
                // context's check methods before use.
                TrackerContext.checkStore(triggerStore);
                triggerStore.assertWorkerThread();
                // A trigger status of 1 starts a fresh thread running a SchedulerTask of kind 3.
                // Any other status only writes the not-eligible log line.
                if (triggerStore.triggerStatus() == 1) {
                    Scheduler scheduler = trackerContext.scheduler;
                    TrackerContext.checkScheduler(scheduler);
                    SchedulerTask schedulerTask = new SchedulerTask(scheduler, 3);
                    new Thread(schedulerTask).start();
                    return;
                }
                TrackerContext.checkLogger(trackerContext.eventLogger);
                trackerContext.eventLogger.eligibilityLog.log("registerTrigger called but app not eligible");
                return;
            case 15:
                ClickListener clickListener = (ClickListener) this.target;
                // Cleared before any other work, marking this runnable as no longer pending on the
                // listener.
                clickListener.isPosted = false;
                ViewDragHelper viewDragHelper = clickListener.dragHelper;
                // While the drag helper is still settling, settle is called with the pending
                // state. Once it has stopped or does not exist, the pending state is applied only
                // when the state is 2 (settling).
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) clickListener.behavior;
                    if (bottomSheetBehavior.getState() == 2) {
                        // Moves the sheet to pendingState only while it is still in state 2; a
                        // sheet that already left that state is left alone.
                        bottomSheetBehavior.setState(clickListener.pendingState);
                    }
                } else {
                    clickListener.settle(clickListener.pendingState);
                    return;
                }
                return;
            case 16:
                // Looks up the end-icon view inside the text input layout; no null check follows,
                // so the layout must contain that view.
                View view = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                // After the click, drawable state animations are jumped to their end so the icon
                // shows its final state at once.
                view.jumpDrawablesToCurrentState();
                return;
            case 17:
                // Iterates the listener collection d of the auth instance; an empty collection
                // returns without doing anything.
                Iterator iterator = ((FirebaseAuth) this.target).d.iterator();
                if (iterator.hasNext()) {
                    CastHelper.check(iterator.next());
                    throw null;
                }
                return;
            case 18:
                ((ThreadLocal) ((ValueHolder) this.target).quaternary).set(Boolean.TRUE);
                return;
            case 19:
                StateMachine stateMachine = (StateMachine) this.target;
                int defaultMode = StateMachine.DEFAULT_MODE;
                // An inactive machine is left untouched; an active one is moved to Initial with
                // the shared empty payload.
                if (stateMachine.isActive()) {
                    stateMachine.transition(StateType.Initial, EmptyPayload.INSTANCE);
                    return;
                }
                return;
            case 20:
                RealtimeClient realtimeClient = (RealtimeClient) this.target;
                // When the client cannot connect, the task ends with no retry scheduled.
                if (realtimeClient.canConnect()) {
                    // The backoff end time is compared against the current wall-clock time, not
                    // the injected clock.
                    BackoffInfo backoffInfo = realtimeClient.metadata.currentBackoff();
                    realtimeClient.clock.getClass();
                    // Still inside the backoff window: try again later
                    if (new Date(System.currentTimeMillis()).before(backoffInfo.backoffEndTime)) {
                        realtimeClient.retryLater();
                        return;
                    }
                    InstallationsClient installationsClient = (InstallationsClient) realtimeClient.installations;
                    // The installation id and auth token are requested in parallel, and
                    // whenAllComplete waits for both whether each succeeds or fails.
                    Task idTask = installationsClient.getIdTask();
                    Task tokenTask = installationsClient.getTokenTask();
                    // The continuation receives both original tasks so it can inspect each one's
                    // outcome, and it runs on the client's scheduled executor.
                    Task connectTask = Tasks.whenAllComplete(idTask, tokenTask).continueWithTask(realtimeClient.scheduledExecutor, new TaskContinuation(realtimeClient, idTask, tokenTask, 7));
                    // A second step runs once connectTask completes, again regardless of success,
                    // and again on the scheduled executor.
                    Tasks.whenAllComplete(connectTask).continueWith(realtimeClient.scheduledExecutor, new androidx.media3.exoplayer.analytics.b_2(23, realtimeClient, connectTask));
                    return;
                }
                return;
            case 21:
                java.io.PrintStream printStream = System.out;
                printStream.println("second has passed. Cancelling!");
                ((PairingSession) this.target).cancelled = true;
                return;
            case 22:
                CircularProgressBar circularProgressBar = (CircularProgressBar) this.target;
                boolean indeterminateMode = circularProgressBar.getIndeterminateMode();
                // Outside indeterminate mode the task neither animates nor re-posts itself, so the
                // cycle ends when that mode is turned off.
                if (indeterminateMode) {
                        Handler handler = circularProgressBar.getHandler();
                        if (handler != null) {
                            // Re-posted before the direction changes, so the next swing starts
                            // 1500 ms later, matching the 1500 ms animation. Without an attached
                            // handler the current swing still runs but no further one is
                            // scheduled.
                            handler.postDelayed(this, 1500);
                        }
                    // Despite its name, toLeft is true when the bar currently points TO_RIGHT. The
                    // direction is therefore flipped each run: TO_RIGHT becomes TO_LEFT, and any
                    // other value becomes TO_RIGHT.
                    boolean toLeft = circularProgressBar.getProgressDirection() == CircularProgressBar.ProgressDirection.TO_RIGHT;
                    CircularProgressBar.ProgressDirection progressDirection = CircularProgressBar.ProgressDirection.TO_LEFT;
                    if (!toLeft) {
                        progressDirection = CircularProgressBar.ProgressDirection.TO_RIGHT;
                    }
                    circularProgressBar.setProgressDirection(progressDirection);
                    // Reads the direction just set: TO_RIGHT animates progress down to 0, and
                    // TO_LEFT animates up to the maximum. Alternating runs sweep the bar back and
                    // forth.
                    if (circularProgressBar.getProgressDirection() == CircularProgressBar.ProgressDirection.TO_RIGHT) {
                        circularProgressBar.setProgressWithAnimation(0.0f, 1500L);
                    } else {
                        circularProgressBar.setProgressWithAnimation(circularProgressBar.getProgressMax(), 1500L);
                    }
                }
                return;
            case 23:
                ((ActionView) this.target).onAction.invoke();
                return;
            case 24:
                VideoComposer videoComposer = (VideoComposer) this.target;
                // A missing logger is created first because the engine below is constructed with
                // it.
                if (videoComposer.logger == null) {
                    videoComposer.logger = new AppHelper();
                }
                videoComposer.engine = new ComposerEngine(videoComposer.logger);
                // The progress callback wraps this same task instance with kind 22.
                videoComposer.engine.progressCallback = new TcpSession(this, 22);
                // The same file descriptor in source.handle is opened twice, once for rotation and
                // once for resolution, each time with a new retriever.
                TcpSession videoSource = videoComposer.source;
                MediaMetadataRetriever mediaMetadataRetriever = null;
                // Rotation stays 0 when reading fails and becomes null when the file has no rotation entry
                Integer rotation = 0;
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource((FileDescriptor) videoSource.handle);
                    String extractMetadata = mediaMetadataRetriever.extractMetadata(24);
                    if (extractMetadata != null) {
                        // The metadata text is parsed with Integer.valueOf; a non-numeric value
                        // throws NumberFormatException, which is caught below as a
                        // RuntimeException and leaves rotation at 0.
                        rotation = Integer.valueOf(extractMetadata);
                    } else {
                        rotation = null;
                    }
                } catch (IllegalArgumentException e12) {
                    videoComposer.logger.getClass();
                    Log.e("MediaMetadataRetriever", "getVideoRotation IllegalArgumentException", e12);
                } catch (RuntimeException e13) {
                    videoComposer.logger.getClass();
                    Log.e("MediaMetadataRetriever", "getVideoRotation RuntimeException", e13);
                } catch (Exception e14) {
                    videoComposer.logger.getClass();
                    Log.e("MediaMetadataRetriever", "getVideoRotation Exception", e14);
                } finally {
                    // Released in finally so the retriever is freed on both success and failure. A
                    // RuntimeException on release is only logged, while an IOException is rethrown
                    // unchecked.
                    if (mediaMetadataRetriever != null) {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (RuntimeException e15) {
                            videoComposer.logger.getClass();
                            Log.e("e", "AuthenticationFailed to release mediaMetadataRetriever.", e15);
                        } catch (IOException e15) {
                            throw new RuntimeException(e15);
                        }
                    }
                }
                VideoComposer videoComposer2 = (VideoComposer) this.target;
                TcpSession videoSource2 = videoComposer2.source;
                MediaMetadataRetriever mediaMetadataRetriever2 = null;
                Size size = null;
                try {
                    mediaMetadataRetriever2 = new MediaMetadataRetriever();
                    mediaMetadataRetriever2.setDataSource((FileDescriptor) videoSource2.handle);
                    String extractMetadata2 = mediaMetadataRetriever2.extractMetadata(18);
                    String extractMetadata3 = mediaMetadataRetriever2.extractMetadata(19);
                    // Size is built only when both width and height text are present. If either is
                    // missing, size stays null and the task ends with the unsupported-file
                    // failure.
                    if (extractMetadata2 != null && extractMetadata3 != null) {
                        size = new Size(Integer.parseInt(extractMetadata2), Integer.parseInt(extractMetadata3));
                    }
                } catch (IllegalArgumentException e15) {
                    videoComposer2.logger.getClass();
                    Log.e("MediaMetadataRetriever", "getVideoResolution IllegalArgumentException", e15);
                } catch (RuntimeException e16) {
                    videoComposer2.logger.getClass();
                    Log.e("MediaMetadataRetriever", "getVideoResolution RuntimeException", e16);
                } catch (Exception e17) {
                    videoComposer2.logger.getClass();
                    Log.e("MediaMetadataRetriever", "getVideoResolution Exception", e17);
                } finally {
                    if (mediaMetadataRetriever2 != null) {
                        try {
                            mediaMetadataRetriever2.release();
                        } catch (RuntimeException e18) {
                            videoComposer2.logger.getClass();
                            Log.e("e", "AuthenticationFailed to release mediaMetadataRetriever.", e18);
                        } catch (IOException e18) {
                            throw new RuntimeException(e18);
                        }
                    }
                }
                // A null size or null rotation skips all composition and fails with an
                // UnsupportedOperationException naming the source.
                if (size != null && rotation != null) {
                    VideoComposer videoComposer3 = (VideoComposer) this.target;
                    // A DefaultFilter is supplied when none was set, so the engine always receives
                    // a filter.
                    if (videoComposer3.filter == null) {
                        videoComposer3.filter = new DefaultFilter();
                    }
                    VideoComposer videoComposer4 = (VideoComposer) this.target;
                    // Fill mode 0 means not set and becomes 1. Fill mode 3 fails here when no
                    // custom item is set.
                    if (videoComposer4.fillMode == 0) {
                        videoComposer4.fillMode = 1;
                    }
                    if (videoComposer4.fillMode == 3 && videoComposer4.fillModeCustomItem == null) {
                        VideoComposer.notifyFailed((VideoComposer) this.target, new IllegalAccessException("FillMode.CUSTOM must need fillModeCustomItem."));
                        return;
                    }
                    VideoComposer videoComposer5 = (VideoComposer) this.target;
                    if (videoComposer5.outputResolution == null) {
                        // An explicit outputResolution is kept as is. Without one, fill mode 3
                        // uses the input size unchanged.
                        if (videoComposer5.fillMode == 3) {
                            ((VideoComposer) this.target).outputResolution = size;
                        } else {
                            int rotationIndex = RemoteUtils.toRotation(rotation);
                            // For rotation indexes 2 and 4 the input is swapped into portrait
                            // order: 1920x1080 becomes an output of 1080x1920. Every other index
                            // keeps the input size.
                            if (rotationIndex == 2 || rotationIndex == 4) {
                                ((VideoComposer) this.target).outputResolution = new Size(size.getHeight(), size.getWidth());
                            } else {
                                ((VideoComposer) this.target).outputResolution = size;
                            }
                        }
                    }
                    VideoComposer videoComposer6 = (VideoComposer) this.target;
                    float speed = videoComposer6.speed;
                    // Speed is clamped to 0.125 through 8.0: a requested 10 becomes 8.0, a
                    // requested 0.1 becomes 0.125, and values in range are kept.
                    if (speed < 0.125f) {
                        videoComposer6.speed = 0.125f;
                    } else if (speed > 8.0f) {
                        videoComposer6.speed = 8.0f;
                    }
                    if (videoComposer6.shareContext == null) {
                        // With no shared context set, the engine gets EGL_NO_CONTEXT, meaning its
                        // GL context shares with nothing.
                        videoComposer6.shareContext = EGL14.EGL_NO_CONTEXT;
                    }
                    AppHelper appHelper = videoComposer6.logger;
                    ((VideoComposer) this.target).getClass();
                    appHelper.getClass();
                    // These debug lines record the final rotation, sizes and fill mode after all
                    // defaults and clamps have been applied.
                    Log.d("e", "rotation = " + rotation.intValue());
                    AppHelper appHelper2 = ((VideoComposer) this.target).logger;
                    ((VideoComposer) this.target).getClass();
                    appHelper2.getClass();
                    Log.d("e", "rotation = ".concat(RemoteUtils.rotationName(RemoteUtils.toRotation(rotation))));
                    AppHelper appHelper3 = ((VideoComposer) this.target).logger;
                    appHelper3.getClass();
                    appHelper3.getClass();
                    Log.d("e", "inputResolution width = " + size.getWidth() + " height = " + size.getHeight());
                    AppHelper appHelper4 = ((VideoComposer) this.target).logger;
                    appHelper4.getClass();
                    appHelper4.getClass();
                    Log.d("e", "outputResolution width = " + ((VideoComposer) this.target).outputResolution.getWidth() + " height = " + ((VideoComposer) this.target).outputResolution.getHeight());
                    AppHelper appHelper5 = ((VideoComposer) this.target).logger;
                    ((VideoComposer) this.target).getClass();
                    appHelper5.getClass();
                    Log.d("e", "fillMode = ".concat(RemoteUtils.fillModeName(((VideoComposer) this.target).fillMode)));
                    try {
                        // A negative bitrate means choose one automatically: 7.5 bits per output
                        // pixel. For 1280x720 that is 7.5 × 921,600 = 6,912,000, cast to int.
                        if (((VideoComposer) this.target).bitrate < 0) {
                            VideoComposer videoComposer7 = (VideoComposer) this.target;
                            VideoComposer videoComposer8 = (VideoComposer) this.target;
                            int bitrate = (int) (7.5d * ((VideoComposer) this.target).outputResolution.getWidth() * ((VideoComposer) this.target).outputResolution.getHeight());
                            AppHelper appHelper6 = videoComposer8.logger;
                            appHelper6.getClass();
                            appHelper6.getClass();
                            Log.d("e", "bitrate=" + bitrate);
                            videoComposer7.bitrate = bitrate;
                        }
                        VideoComposer videoComposer9 = (VideoComposer) this.target;
                        // The engine gets the rotation index rather than the raw degrees, plus
                        // both the original input size and the chosen output size.
                        videoComposer9.engine.compose(videoComposer9.source, videoComposer9.destPath, videoComposer9.outputResolution, videoComposer9.filter, videoComposer9.bitrate, RemoteUtils.toRotation(rotation), size, videoComposer9.fillMode, videoComposer9.speed, videoComposer9.fillModeCustomItem, videoComposer9.shareContext);
                    } catch (Exception e18) {
                        // Codec exceptions get a message about device codec limits, and any other
                        // exception gets a general message. Both paths report the failure through
                        // notifyFailed and return before the completion handling below.
                        if (e18 instanceof MediaCodec.CodecException) {
                            ((VideoComposer) this.target).logger.getClass();
                            Log.e("e", "This devicel cannot codec with that setting. Check width, height, bitrate and video format.", e18);
                            VideoComposer.notifyFailed((VideoComposer) this.target, e18);
                            return;
                        } else {
                            ((VideoComposer) this.target).logger.getClass();
                            Log.e("e", "Unable to compose the engine", e18);
                            VideoComposer.notifyFailed((VideoComposer) this.target, e18);
                            return;
                        }
                    }
                    VideoComposer videoComposer10 = (VideoComposer) this.target;
                    if (videoComposer10.completionListener != null) {
                        // A canceled engine or a missing destination path means no file is handed
                        // to the callback.
                        if (videoComposer10.engine.canceled || ((VideoComposer) this.target).destPath == null) {
                            ((VideoComposer) this.target).completionListener.getClass();
                        } else {
                            // The File is built from destPath and passed on only when the holder's
                            // callback set and its file callback are both present.
                            File file = new File(((VideoComposer) this.target).destPath);
                            ListenerHolder listenerHolder = ((VideoComposer) this.target).completionListener;
                            listenerHolder.getClass();
                            CallbackSet callbackSet = listenerHolder.ref.callbacks;
                            if (callbackSet != null) {
                                FileCallback fileCallback = callbackSet.fileCallback;
                                if (fileCallback != null) {
                                    ((CastVideoController) fileCallback).onFileReady(file);
                                }
                            }
                        }
                    }
                    ((VideoComposer) this.target).workExecutor.shutdown();
                    ((VideoComposer) this.target).engine = null;
                    return;
                }
                VideoComposer videoComposer11 = (VideoComposer) this.target;
                StringBuilder sb2 = new StringBuilder("File type unsupported, path: ");
                sb2.append(((VideoComposer) this.target).source);
                VideoComposer.notifyFailed(videoComposer11, new UnsupportedOperationException(sb2.toString()));
                return;
            case 25:
                ControlsView controlsView = (ControlsView) this.target;
                MediaPlayer mediaPlayer = controlsView.mediaPlayer;
                // Re-posting happens only while a player exists and isPlaying is true, so the
                // one-second refresh loop stops as soon as either condition fails.
                if (mediaPlayer != null && controlsView.isPlaying) {
                    if (controlsView.isPlaying) {
                        // The position is converted from milliseconds to whole seconds by integer
                        // division: 65,400 ms gives 65.
                        int currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                        MediaProgressView progressView = controlsView.progressView;
                        // The time text and seek bar are left untouched while the user is seeking,
                        // so the refresh does not fight the drag.
                        if (progressView != null && !progressView.seeking) {
                            progressView.binding.currentTimeText.setText(MediaProgressView.formatTime(currentPosition));
                            progressView.binding.seekBar.setProgress(currentPosition);
                        }
                    }
                    // Re-posts this same instance one second later, which keeps the progress
                    // display ticking.
                    controlsView.handler.postDelayed(this, 1000L);
                }
                return;
            case 26:
                DiscreteScrollView discreteScrollView = (DiscreteScrollView) this.target;
                int scrollFlag = DiscreteScrollView.f;
                discreteScrollView.b();
                return;
            case 27:
                StreamFlusher streamFlusher = (StreamFlusher) this.target;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Pending bytes are written only when a sink exists and the buffer holds more
                    // than zero bytes; the full buffer size is written in one call.
                    if (streamFlusher.sink != null && streamFlusher.buffer.size > 0L) {
                        streamFlusher.sink.write(streamFlusher.buffer, streamFlusher.buffer.size);
                    }
                } catch (IOException e19) {
                    ((Connection) streamFlusher.connection).onFailure(e19);
                }
                streamFlusher.buffer.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (streamFlusher.sink != null) {
                        streamFlusher.sink.close();
                    }
                } catch (IOException e20) {
                    ((Connection) streamFlusher.connection).onFailure(e20);
                }
                try {
                    // The socket is closed last, after the sink, and is skipped when null.
                    if (streamFlusher.socket != null) {
                        streamFlusher.socket.close();
                    }
                } catch (IOException e21) {
                    ((Connection) streamFlusher.connection).onFailure(e21);
                }
                return;
            default:
                ((Connection) this.target).getClass();
                Connection connection = (Connection) this.target;
                // The pending task is handed to the executor before the lock is taken, so it may
                // run concurrently with the update below.
                connection.executor.execute(connection.pendingTask);
                // The limit change and refresh happen together under the connection's lock, so
                // other code using that lock sees both at once.
                synchronized (((Connection) this.target).lock) {
                    Connection lockedConnection = (Connection) this.target;
                    // Integer.MAX_VALUE effectively removes the limit before refresh re-evaluates
                    // the connection.
                    lockedConnection.limit = Integer.MAX_VALUE;
                    lockedConnection.refresh();
                }
                ((Connection) this.target).getClass();
                return;
        }
    }
}
