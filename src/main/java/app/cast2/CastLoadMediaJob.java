package app.cast2;

import app.remote.observers.PhotoAsset;

import app.util.AppHelper;
import app.util.ResultUtils;

import async.CoroutineScope;

import castmedia.MediaLoadRequest;
import castmedia.MetadataBuilder;

import castclient.CastSession;
import castclient.LoadMediaTask;

import prefs.PrefsStore;

import threading.ThreadChecks;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.cast.MediaInfo;
import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.R;

import castutil.CastHelper;

import runtime.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import coroutine.Continuation2;

import intrinsics.CoroutineSingletons;

import continuations.SuspendLambda;

import remoteconfig.Intrinsics;

import functions.ResultCallback;
import functions.SuspendFunction2;

/**
 * Coroutine body taking two arguments. create copies the captured values into a fresh instance, so
 * each launch runs on its own object.
 */
public final class CastLoadMediaJob extends SuspendLambda implements SuspendFunction2 {
    public final String $url;
    public final ResultCallback callback;
    public final Context context;
    public final PhotoAsset mediaItem;
    public final CastDeviceManager owner;

    public CastLoadMediaJob(CastDeviceManager manager, ResultCallback callback,
                     Context context, PhotoAsset item, String url, Continuation2 continuation) {
        super(2, continuation);
        this.owner = manager;
        this.callback = callback;
        this.context = context;
        this.mediaItem = item;
        this.$url = url;
    }

    @Override
    public Continuation2 create(Object obj, Continuation2 continuation) {
        return new CastLoadMediaJob(
                this.owner, this.callback, this.context, this.mediaItem, this.$url, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The scope argument is not used; the body always starts with Unit.
        return ((CastLoadMediaJob) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Never suspends: every path returns Unit after calling the callback exactly once.
     */
    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CastDeviceManager helper = this.owner;
        helper.getClass();
        App app = App.instance;
        PrefsStore preferences = (PrefsStore) AppHelper.getPreferences();
        String ip = preferences.getString("last_connection_attempt_device_ip", null);
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        ResultCallback resultCallback = this.callback;
        // A missing stored IP and a missing session both report the same not-casting error.
        if (ip == null) {
            resultCallback.invoke(new Exception(context.getString(R.string.bla_not_casting)));
            return unit;
        }
        CastHelper castHelper = helper.connectionHelper;
        castHelper.getClass();
        CastSession castSession = CastHelper.getSession(context, ip);
        if (castSession == null) {
            resultCallback.invoke(new Exception(context.getString(R.string.bla_not_casting)));
            return unit;
        }
        String mimeType = com.bumptech.glide.f_2.c_2;
        // A null MIME type ends with a null callback, the same value the success path sends, and
        // nothing is loaded.
        if (mimeType == null) {
            resultCallback.invoke(null);
            return unit;
        }
        PhotoAsset item = this.mediaItem;
        String format;
        Date date = item.date3;
        // The subtitle uses the item's date, or the current time when it has none. The pattern
        // gives weekday, short month, day and 24-hour time in the default locale.
        if (date != null) {
            String formatted = new SimpleDateFormat("EEE, MMM d, HH:mm", Locale.getDefault()).format(date);
            Intrinsics.checkNotNull(formatted);
            format = formatted;
        } else {
            Date now = new Date();
            String formatted = new SimpleDateFormat("EEE, MMM d, HH:mm", Locale.getDefault()).format(now);
            Intrinsics.checkNotNull(formatted);
            format = formatted;
        }
        castHelper.getClass();
        String title = item.fullName;
        Intrinsics.checkParamNotNull(title, "title");
        String url = this.$url;
        Intrinsics.checkParamNotNull(url, "url");
        MetadataBuilder metadata = new MetadataBuilder(0);
        // Each metadata key is validated before its value goes into the bundle.
        MetadataBuilder.validateKey("com.google.android.gms.cast.metadata.TITLE");
        BaseBundle bundle = metadata.bundle;
        bundle.putString("com.google.android.gms.cast.metadata.TITLE", title);
        MetadataBuilder.validateKey("com.google.android.gms.cast.metadata.SUBTITLE");
        bundle.putString("com.google.android.gms.cast.metadata.SUBTITLE", format);
        // A random content ID per load, so two loads of the same URL never share an ID.
        String contentId = UUID.randomUUID().toString();
        MediaInfo mediaInfo = new MediaInfo(contentId, 0, mimeType, metadata, -1L, null, null, null, null, null, null, null, -1L, null, url, null, null);
        MediaLoadRequest request = new MediaLoadRequest(mediaInfo, null, Boolean.TRUE, -1L, 1.0D, null, null, null, null, null, null, 0L);
        // The load must be issued from the main thread. Moving this job to another dispatcher
        // fails here.
        ThreadChecks.assertMainThread("Must be called from the main thread.");
        if (!castSession.canLoad()) {
            CastSession.failedResult();
        } else {
            CastSession.enqueue(new LoadMediaTask(castSession, request, 1));
        }
        // Both branches end with a null callback. Whether the load was enqueued or refused is not
        // passed on.
        resultCallback.invoke(null);
        return unit;
    }
}
