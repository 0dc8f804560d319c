/*
 * Looks up a saved device by ip for DeviceManager.findDeviceByIp. It scans the manager's cached
 * list first. When the cache is null or has no match, it scans the full list that NetworkUtils
 * returns. Matching is exact string equality on getIp, and the first match in iteration order
 * wins. Null is returned when neither source has the ip. No step suspends, so invokeSuspend
 * returns its answer directly.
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

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;

public final class FindDeviceByIpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DeviceManager manager;
    public final String ip;

    public FindDeviceByIpCoroutine(DeviceManager $this, String $ip, Continuation $completion) {
        super(2, $completion);
        this.manager = $this;
        this.ip = $ip;
    }

    /**
     * Copies the captured manager and ip into a fresh instance bound to the given completion; the
     * first argument, the coroutine scope, is not kept.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FindDeviceByIpCoroutine(manager, ip, completion);
    }

    /**
     * Builds a fresh instance for this continuation and starts it with Unit as the resumption
     * value, so the lookup result is returned straight to runBlocking.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FindDeviceByIpCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        DeviceManager deviceManager = this.manager;
        ArrayList devices = deviceManager.devices;
        String ip = this.ip;
        SavedContactableDevice found = null;
        if (devices != null) {
            Iterator iterator = devices.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                SavedContactableDevice contactableDevice = (SavedContactableDevice) next;
                // Intrinsics.areEqual is null-safe, so a null search ip can still match a cached
                // device whose ip is null; without such a cache hit, the null check below throws
                // instead.
                if (Intrinsics.areEqual(contactableDevice.getIp(), ip)) {
                    found = (SavedContactableDevice) next;
                    break;
                }
            }
            if (found != null) {
                return found;
            }
        }
        // Fall back: search all saved devices
        Intrinsics.checkNotNullParameter(ip, "ip");
        Object match;
        // This second scan reads NetworkUtils' saved devices afresh on each call and does not
        // write a match back into the cache, so repeated misses repeat the scan.
        Iterator it2 = NetworkUtils.INSTANCE.getSavedDevices().iterator();
        while (true) {
            if (!it2.hasNext()) {
                match = null;
                break;
            }
            Object element = it2.next();
            SavedContactableDevice cd = (SavedContactableDevice) element;
            if (Intrinsics.areEqual(cd.getIp(), ip)) {
                match = element;
                break;
            }
        }
        return (SavedContactableDevice) match;
    }
}
