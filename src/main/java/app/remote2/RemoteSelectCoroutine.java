/*
 * Two-argument suspend lambda that runs loadRemoteAssets for one activity and RemoteDevice. invoke
 * builds a fresh copy bound to the given continuation and starts it at once with Unit.
 * invokeSuspend passes the resume value to ResultUtils.throwOnFailure, then returns whatever
 * loadRemoteAssets returns for the stored activity and remote.
 */
package app.remote2;

import app.util.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import remotes.RemoteDevice;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoteSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCompatActivity activity;
    public final RemoteDevice remote;

    public RemoteSelectCoroutine(AppCompatActivity appCompatActivity, RemoteDevice remoteDevice, Continuation continuation) {
        super(2, continuation);
        this.activity = appCompatActivity;
        this.remote = remoteDevice;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance; only the activity and remote references carry over.
        return new RemoteSelectCoroutine(this.activity, this.remote, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw; the scope itself is not kept.
        RemoteSelectCoroutine remoteSelectCoroutine = (RemoteSelectCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        return remoteSelectCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return com.bumptech.glide.c.loadRemoteAssets(this.activity, this.remote);
    }
}
