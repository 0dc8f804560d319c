/*
 * A suspend lambda that resets the owning ConnectionViewModel's attempt count and hands a
 * connection task for one device to the owner's coroutine scope. create builds a fresh instance
 * with the same view model, context and device bound to a new continuation, and invoke runs that
 * instance's invokeSuspend once with Unit. The body never suspends and always returns Unit.
 */
package app.device.connect;

import android.content.Context;

import app.util.ResultUtils;

import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class DeviceConnectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ContactableDevice device;
    public final ConnectionViewModel owner;

    public DeviceConnectCoroutine(ConnectionViewModel connectionViewModel, Context context, ContactableDevice contactableDevice, Continuation continuation) {
        super(2, continuation);
        this.owner = connectionViewModel;
        this.context = context;
        this.device = contactableDevice;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeviceConnectCoroutine(this.owner, this.context, this.device, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeviceConnectCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object extension) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(extension);
        // The count is reset before the new job is created, so a fresh connect request starts from
        // zero attempts.
        this.owner.attemptCount = 0;
        CoroutineScope coroutineScope = this.owner.scope;
        // The scope is passed the IO dispatcher and a ConnectDeviceContinuation, and the result is
        // kept as connectJob; with no scope on the owner, connectJob becomes null and no
        // connection task is started.
        this.owner.connectJob = coroutineScope != null ? com.bumptech.glide.c.Q(coroutineScope, Dispatchers.getIO(), new ConnectDeviceContinuation(this.owner, this.context, this.device, null), 2) : null;
        return Unit.INSTANCE;
    }
}
