/*
 * Runs the body of DeviceManager.addDevice under runBlocking. It asks NetworkUtils to save the
 * device, and only when that reports success does it append the same object to the manager's
 * cached list. The outcome comes back as a Boolean. The body never suspends, so it finishes in one
 * call.
 */
package saveddevices;

import kotlinx.coroutines.CoroutineScope;

import app.network3.NetworkUtils;
import app.util.ResultUtils;

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class AddDeviceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavedContactableDevice device;
    public final DeviceManager manager;

    /**
     * Arity 2 matches invoke's scope and continuation arguments; DeviceManager passes a null
     * completion, and create supplies the real one.
     */
    public AddDeviceCoroutine(SavedContactableDevice $device, DeviceManager $this, Continuation $completion) {
        super(2, $completion);
        this.device = $device;
        this.manager = $this;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AddDeviceCoroutine(device, manager, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddDeviceCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        SavedContactableDevice savedDevice = this.device;
        boolean didAdd = NetworkUtils.INSTANCE.addSavedDevice(savedDevice);
        // A failed save leaves the cache untouched, so the cache never gains a device that storage
        // refused. A null cache, before loadDevices has run, skips the append rather than creating
        // a list.
        if (didAdd) {
            ArrayList devices = this.manager.devices;
            if (devices != null) {
                devices.add(savedDevice);
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
