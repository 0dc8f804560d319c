/*
 * Suspend lambda that reports one discovered device to the owning service's callback. create
 * copies the owner and device into a fresh instance bound to the new continuation, and invoke runs
 * that instance at once. invokeSuspend never suspends: it checks the incoming result, then calls
 * onServiceAdded if a callback is set.
 */
package app.lambdas;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import discovery.DiscoveryCallback;

import app.util.ResultUtils;

import ssdp.SsdpDevice;

public final class NotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SsdpService owner;
    public final SsdpDevice device;

    public NotifyCoroutine(SsdpService owner, SsdpDevice device, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.device = device;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyCoroutine(this.owner, this.device, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NotifyCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(obj);
        // The callback is read on each run because stop sets it to null; with no callback the
        // device is reported to no one.
        DiscoveryCallback callback = this.owner.callback;
        if (callback != null) {
            callback.onServiceAdded(this.device);
        }
        return Unit.INSTANCE;
    }
}
