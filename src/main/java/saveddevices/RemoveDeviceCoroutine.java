/*
 * Deletes a saved device by name for DeviceManager.removeDevice. The device is resolved the same
 * way as a name lookup: cache first, preferences JSON second. It is then erased from the cached
 * list, the saved names list and its own preference entry. The last connection attempt and last
 * used device entries are also cleared when they name it. Unit is returned when a device was found
 * and cleared, and null when no device has that name, which lets the caller's Object result tell
 * the two apart.
 */
package saveddevices;

import json.JsonBuilder;

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedDeviceDeserializer;

import kotlinx.coroutines.CoroutineScope;

import app.util.AppHelper;
import app.util.ResultUtils;

import com.bravovik.remotefortoshiba.App;
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice;
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RemoveDeviceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DeviceManager manager;
    public final String name;

    public RemoveDeviceCoroutine(DeviceManager $this, String $name, Continuation $completion) {
        super(2, $completion);
        this.manager = $this;
        this.name = $name;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoveDeviceCoroutine(manager, name, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RemoveDeviceCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        DeviceManager deviceManager = this.manager;
        ArrayList devices = deviceManager.devices;
        String name = this.name;
        SavedContactableDevice device = null;
        if (devices != null) {
            Iterator iterator = devices.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                SavedContactableDevice contactableDevice = (SavedContactableDevice) next;
                if (Intrinsics.areEqual(contactableDevice.getName(), name)) {
                    device = (SavedContactableDevice) next;
                    break;
                }
            }
        }

        // Fall back: load from prefs
        if (device == null) {
            // Only reached on a cache miss; a null name that matched nothing in the cache throws
            // here.
            Intrinsics.checkNotNullParameter(name, "name");
            App app = App.instance;
            String json = AppHelper.getPreferences().getString(name, "");
            if (json != null && json.length() != 0) {
                JsonBuilder builder = new JsonBuilder();
                builder.registerTypeAdapter(new SavedDeviceDeserializer());
                device = (SavedContactableDevice) builder.build().fromJson(SavedContactableDevice.class, json);
            } else {
                device = null;
            }
        }

        if (device != null) {
            ArrayList devices2 = deviceManager.devices;
            if (devices2 != null) {
                // ArrayList.remove drops the first element equal to the device; for a device
                // parsed from preferences, whether a cached entry goes depends on how
                // SavedContactableDevice defines equals.
                devices2.remove(device);
            }
            // Remove from prefs
            String deviceName = device.getName();
            Intrinsics.checkNotNullParameter(deviceName, "deviceByName");
            App app = App.instance;
            // The stored list is copied into a mutable list, the name is removed and the copy is
            // written back; when no list is stored, nothing is written. Example: ["Living",
            // "Bedroom"] minus "Living" is saved as ["Bedroom"].
            List savedNames = AppHelper.getPreferences().getStringList("saved_devices_names_list");
            List namesList;
            if (savedNames != null) {
                namesList = CollectionsKt.toMutableList((Collection) savedNames);
            } else {
                namesList = null;
            }
            if (namesList != null) {
                namesList.remove(deviceName);
                AppHelper.getPreferences().putStringList("saved_devices_names_list", namesList);
            }
            // The device's own entry is keyed by its name, the same key the preference fallback
            // reads, so later fallbacks for this name find nothing.
            AppHelper.getPreferences().remove(deviceName);

            // Cleanup last attempt/used references
            String lastAttemptName = AppHelper.getPreferences().getString("last_connection_attempt_device_name", null);
            String lastAttemptIp = AppHelper.getPreferences().getString("last_connection_attempt_device_ip", null);
            // The last attempt is only rebuilt when both its name and ip are stored; if either is
            // missing, the attempt keys are left as they are even if the stored name matches.
            ContactableDevice lastAttempt = (lastAttemptName == null || lastAttemptIp == null)
                    ? null : new ContactableDevice(lastAttemptName, lastAttemptIp);

            // Only the name is compared, and both attempt keys are cleared together so no ip is
            // left without its name.
            if (lastAttempt != null && Intrinsics.areEqual(device.getName(), lastAttempt.getName())) {
                AppHelper.getPreferences().remove("last_connection_attempt_device_ip");
                AppHelper.getPreferences().remove("last_connection_attempt_device_name");
            }
            String lastUsedName = AppHelper.getPreferences().getString("last_used_device_name", null);
            // A missing last used name reads as null, which areEqual treats as different from the
            // device's name, so nothing is removed then.
            if (Intrinsics.areEqual(device.getName(), lastUsedName)) {
                AppHelper.getPreferences().remove("last_used_device_name");
            }
            return Unit.INSTANCE;
        }
        // No device by that name was found in either source, so nothing was changed anywhere.
        return null;
    }
}
