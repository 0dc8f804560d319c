package app.device.connect;

import android.content.Context;

import app.util.ResultUtils;

import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice;

import continuations.Continuation2;

import coroutines.AppDispatchers;
import coroutines.CoroutineScope;

import coroutinestates.CoroutineSingletons;

import functions.SuspendFunction2;

import kotlintypes.Unit;

import suspendimpl.SuspendLambda;

public final class DeviceConnectCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final Context context;
    public final ContactableDevice device;
    public final ConnectionViewModel owner;

    public DeviceConnectCoroutine(ConnectionViewModel connectionViewModel, Context context, ContactableDevice contactableDevice, Continuation2 continuation) {
        this.owner = connectionViewModel;
        this.context = context;
        this.device = contactableDevice;
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // Each run gets a fresh instance that carries the same owner, context and device.
        return new DeviceConnectCoroutine(this.owner, this.context, this.device, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeviceConnectCoroutine) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object extension) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(extension);
        // The attempt counter restarts at 0 before any new connect work is set up.
        this.owner.attemptCount = 0;
        CoroutineScope coroutineScope = this.owner.scope;
        // With a null owner.scope no ConnectDeviceContinuation is created, and connectJob is set
        // to null.
        this.owner.connectJob = coroutineScope != null ? com.bumptech.glide.c.Q(coroutineScope, AppDispatchers.background, new ConnectDeviceContinuation(this.owner, this.context, this.device, null), 2) : null;
        return Unit.INSTANCE;
    }
}
