/*
 * Loads a photo onto the TV's cast session as a coroutine body and reports the outcome through a
 * callback. invokeSuspend first looks up the device IP saved under
 * last_connection_attempt_device_ip and finds the matching CastSession through
 * CastConnectionHelper. It then takes the MIME type that CastVideoController.castVideo stored in
 * the static castMimeType field. It builds a load request whose title is the item's fullName and
 * whose subtitle is the item's date or, failing that, the current time. The callback gets null
 * after the request reaches the RemoteMediaClient, or an Exception with the not-casting string
 * when any lookup finds nothing; create and invoke start a fresh copy per run, and the body never
 * suspends.
 */
package app.cast2;

import app.remote.observers.PhotoAsset;

import app.util.AppHelper;
import app.util.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.prefs.PrefsStore;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;

import com.google.android.gms.cast.MediaInfo;
import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.R;

import app.cast.CastConnectionHelper;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CastLoadMediaJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The content URL the receiver fetches; it goes unchanged into setContentUrl.
     */
    public final String $url;
    /**
     * Invoked once on every return path, with null or an Exception; exceptions thrown by the null
     * checks or the main-thread check propagate instead and skip it.
     */
    public final Function1 callback;
    public final Context context;
    public final PhotoAsset mediaItem;
    public final CastDeviceManager owner;

    public CastLoadMediaJob(CastDeviceManager manager, Function1 callback,
                     Context context, PhotoAsset item, String url, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.owner = manager;
        this.callback = callback;
        this.context = context;
        this.mediaItem = item;
        this.$url = url;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        // Copies every captured value into a new instance tied to the given continuation, so each
        // run starts from constructor state; the scope argument is not kept.
        return new CastLoadMediaJob(
                this.owner, this.callback, this.context, this.mediaItem, this.$url, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CastLoadMediaJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CastDeviceManager helper = this.owner;
        helper.getClass();
        App app = App.instance;
        PrefsStore preferences = AppHelper.getPreferences();
        // Null means no device has been tried yet. The lookups below all answer with the same
        // not-casting message, so the caller cannot tell which one failed.
        String ip = preferences.getString("last_connection_attempt_device_ip", null);
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        Function1 resultCallback = this.callback;
        if (ip == null) {
            resultCallback.invoke(new Exception(context.getString(R.string.bla_not_casting)));
            return unit;
        }
        CastConnectionHelper castHelper = helper.connectionHelper;
        castHelper.getClass();
        CastSession castSession = CastConnectionHelper.findSession(context, ip);
        if (castSession == null) {
            resultCallback.invoke(new Exception(context.getString(R.string.bla_not_casting)));
            return unit;
        }
        String mimeType = com.bumptech.glide.f_2.castMimeType;
        // A null MIME type reports the not-casting error, and nothing is loaded.
        if (mimeType == null) {
            resultCallback.invoke(new Exception(context.getString(R.string.bla_not_casting)));
            return unit;
        }
        PhotoAsset item = this.mediaItem;
        String format;
        Date date = item.date;
        // The pattern gives weekday, abbreviated month, day of month and 24-hour time in the
        // device's default locale.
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
        // Throws when fullName or the URL is null, ending the run before the callback is called.
        Intrinsics.checkNotNullParameter(title, "title");
        String url = this.$url;
        Intrinsics.checkNotNullParameter(url, "url");
        // Type 0 is the Cast SDK's generic metadata type; the two keys are the string values of
        // its title and subtitle keys.
        MediaMetadata metadata = new MediaMetadata(0);
        metadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
        metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", format);
        // A random content ID per load, so two loads of the same URL never share an ID; the
        // receiver fetches the media from the content URL.
        String contentId = UUID.randomUUID().toString();
        MediaInfo mediaInfo = new MediaInfo.Builder(contentId).setStreamType(0).setContentType(mimeType).setMetadata(metadata).setStreamDuration(-1L).setContentUrl(url).build();
        // Autoplay starts playback as soon as the receiver has loaded the media; rate 1.0 is
        // normal speed.
        MediaLoadRequestData request = new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(Boolean.TRUE).setCurrentTime(-1L).setPlaybackRate(1.0D).build();
        // Throws when called off the main thread, so this job must run on the main dispatcher.
        Preconditions.checkMainThread("Must be called from the main thread.");
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.load(request);
        } else {
            resultCallback.invoke(new Exception(context.getString(R.string.bla_not_casting)));
            return unit;
        }
        // A missing media client reports the not-casting error. Whether the load was enqueued or
        // refused is not passed on.
        resultCallback.invoke(null);
        return unit;
    }
}
