/*
 * Resolves a saved device by name for DeviceManager.findDeviceByName. The manager's cached list is
 * scanned first. On a miss, the device is rebuilt from the JSON that app preferences hold under a
 * key equal to the name itself, parsed with a JsonBuilder that has SavedDeviceDeserializer
 * registered. The result is null when both the cache and preferences come up empty. No step
 * suspends, so the value is returned in the first call.
 */
package saveddevices;

import json.JsonBuilder;

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedDeviceDeserializer;

import kotlinx.coroutines.CoroutineScope;

import app.util.AppHelper;
import app.util.ResultUtils;

import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;

public final class FindDeviceByNameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DeviceManager manager;
    public final String name;

    public FindDeviceByNameCoroutine(DeviceManager $this, String $name, Continuation $completion) {
        super(2, $completion);
        this.manager = $this;
        this.name = $name;
    }

    /**
     * Copies the captured manager and name into a new instance tied to the given completion; the
     * scope argument is not kept.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FindDeviceByNameCoroutine(manager, name, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FindDeviceByNameCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        DeviceManager deviceManager = this.manager;
        ArrayList devices = deviceManager.devices;
        String name = this.name;
        SavedContactableDevice found = null;
        if (devices != null) {
            Iterator iterator = devices.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                SavedContactableDevice contactableDevice = (SavedContactableDevice) next;
                // Exact, case-sensitive comparison: "Den" does not match "den", and if two cached
                // devices share a name the first one in the list wins.
                if (Intrinsics.areEqual(contactableDevice.getName(), name)) {
                    found = (SavedContactableDevice) next;
                    break;
                }
            }
            if (found != null) {
                return found;
            }
        }
        // Fall back: load from prefs
        Intrinsics.checkNotNullParameter(name, "name");
        App app = App.instance;
        // The empty-string default sends a missing key and an empty stored value down the same
        // path, ending in the null return.
        String json = AppHelper.getPreferences().getString(name, "");
        if (json != null && json.length() != 0) {
            // A new builder is assembled on each fallback, and the parsed device is not added to
            // the cached list, so every later miss for this name parses the JSON again.
            JsonBuilder builder = new JsonBuilder();
            builder.registerTypeAdapter(new SavedDeviceDeserializer());
            return (SavedContactableDevice) builder.build().fromJson(SavedContactableDevice.class, json);
        }
        return null;
    }
}
