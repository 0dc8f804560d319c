package saveddevices;

import coroutines.CoroutineScope;

import app.network3.NetworkUtils;
import app.util.ResultUtils;

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice;

import lang.Unit;

import continuations.Continuation2;

import suspension.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.SuspendFunction2;

import java.util.ArrayList;

public final class AddDeviceCoroutine extends SuspendLambda implements SuspendFunction2 {

    public final SavedContactableDevice device;
    public final DeviceManager manager;

    public AddDeviceCoroutine(SavedContactableDevice $device, DeviceManager $this, Continuation2 $completion) {
        super(2, $completion);
        this.device = $device;
        this.manager = $this;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new AddDeviceCoroutine(device, manager, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddDeviceCoroutine) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        SavedContactableDevice savedDevice = this.device;
        boolean didAdd = NetworkUtils.addSavedDevice(savedDevice);
        if (didAdd) {
            ArrayList devices = this.manager.devices;
            // A null cache means loadDevices has not filled it. The device is then only in the
            // store, and the result is still TRUE.
            if (devices != null) {
                devices.add(savedDevice);
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
