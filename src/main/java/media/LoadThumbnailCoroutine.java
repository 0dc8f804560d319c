/*
 * Runs as a coroutine body that passes an image view and a media item to the owner fragment's
 * current ThumbnailLoader. It does nothing when no loader is set and finishes without suspending.
 */
package media;

import kotlinx.coroutines.CoroutineScope;

import android.widget.ImageView;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.remote.observers.MediaItem2;

import kotlin.ResultKt;

import presenter.ThumbnailLoader;

import kotlin.coroutines.Continuation;

/**
 * Loads the thumbnail of an item into an image view through the fragment's loader.
 */
public final class LoadThumbnailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CastMediaPreviewFragment owner;
    public final ImageView thumbnail;
    public final MediaItem2 item;

    public LoadThumbnailCoroutine(CastMediaPreviewFragment owner, ImageView thumbnail, MediaItem2 item, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.thumbnail = thumbnail;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The captured view and item are copied into the fresh instance, and the value argument,
        // which is the scope, is not used.
        ImageView thumbnail = this.thumbnail;
        MediaItem2 item = this.item;
        return new LoadThumbnailCoroutine(owner, thumbnail, item, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadThumbnailCoroutine coroutine = (LoadThumbnailCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        // Unit is returned directly instead of invokeSuspend's return value. The two match because
        // the body always returns Unit.
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspender = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        // The loader is read when the body runs, not when the coroutine is built, so a presenter
        // set or cleared in between is what counts.
        ThumbnailLoader loader = owner.currentPresenter;
        if (loader != null) {
            loader.load(thumbnail, item);
        }

        return Unit.INSTANCE;
    }
}
