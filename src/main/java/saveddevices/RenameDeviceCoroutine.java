/*
 * Renames a saved device for DeviceManager.renameDevice, which has already found the device by ip
 * and passes its current name as oldName. The device is looked up again by old name, cache first
 * and preferences JSON second, then renamed in place and saved through NetworkUtils. Only when
 * that save succeeds are the old name's preference entries removed. After that save, the last
 * attempt, last used and wake-on-LAN MAC entries move to the new name. The result is true on
 * success or an unchanged name, and false on an empty new name, an unknown device or a failed
 * save.
 */
package saveddevices;

import json.JsonBuilder;

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedDeviceDeserializer;

import kotlinx.coroutines.CoroutineScope;

import app.network3.NetworkUtils;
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

public final class RenameDeviceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String newName;
    public final String oldName;
    public final DeviceManager manager;

    /**
     * Arguments come new name first, then old name; DeviceManager.renameDevice passes them in that
     * order, with the old name taken from the device it found.
     */
    public RenameDeviceCoroutine(String $newName, String $oldName, DeviceManager $this, Continuation $completion) {
        super(2, $completion);
        this.newName = $newName;
        this.oldName = $oldName;
        this.manager = $this;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RenameDeviceCoroutine(newName, oldName, manager, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RenameDeviceCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure($result);
        String newNameStr = this.newName;
        // An empty new name is refused before any lookup, so nothing in the cache or preferences
        // is touched.
        if (Intrinsics.areEqual(newNameStr, "")) {
            return Boolean.FALSE;
        } else {
            String oldNameStr2 = this.oldName;
            // Renaming to the current name, e.g. "Den" to "Den", reports success without saving
            // anything.
            if (Intrinsics.areEqual(oldNameStr2, newNameStr)) {
                return Boolean.TRUE;
            }
            DeviceManager deviceManager = this.manager;
            ArrayList devices = deviceManager.devices;
            SavedContactableDevice deviceByName = null;
            if (devices != null) {
                Iterator iterator = devices.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next = iterator.next();
                    SavedContactableDevice contactableDevice = (SavedContactableDevice) next;
                    if (Intrinsics.areEqual(contactableDevice.getName(), oldNameStr2)) {
                        deviceByName = (SavedContactableDevice) next;
                        break;
                    }
                }
            }
            SavedContactableDevice deviceByName2 = deviceByName;

            // Fall back: load from prefs
            if (deviceByName2 == null) {
                // Reached only on a cache miss; the preference key read here is the old name
                // itself.
                Intrinsics.checkNotNullParameter(oldNameStr2, "name");
                App app = App.instance;
                String json = AppHelper.getPreferences().getString(oldNameStr2, "");
                if (json == null || json.length() == 0) {
                    deviceByName2 = null;
                } else {
                    JsonBuilder builder = new JsonBuilder();
                    builder.registerTypeAdapter(new SavedDeviceDeserializer());
                    deviceByName2 = (SavedContactableDevice) builder.build().fromJson(SavedContactableDevice.class, json);
                }
                // Neither the cache nor preferences know the old name, so the rename fails with
                // nothing changed.
                if (deviceByName2 == null) {
                    return Boolean.FALSE;
                }
            }

            String deviceName = deviceByName2.getName();
            // The rename is done on the object itself, so when it came from the cache, the cached
            // entry shows the new name at once, before the save result is known.
            deviceByName2.setName(newNameStr);

            // The old-name cleanup below runs only after this save reports success, so a failed
            // save never deletes the old entry.
            if (NetworkUtils.INSTANCE.addSavedDevice(deviceByName2)) {
                App app = App.instance;

                // Update last connection attempt reference
                String lastAttemptName = AppHelper.getPreferences().getString("last_connection_attempt_device_name", null);
                String lastAttemptIp = AppHelper.getPreferences().getString("last_connection_attempt_device_ip", null);
                // As in removal, a last attempt counts only when both its name and ip are stored.
                ContactableDevice lastAttempt = (lastAttemptName == null || lastAttemptIp == null)
                        ? null : new ContactableDevice(lastAttemptName, lastAttemptIp);
                String lastAttemptDeviceName = lastAttempt != null ? lastAttempt.getName() : null;
                String lastUsedName = AppHelper.getPreferences().getString("last_used_device_name", null);

                // Remove old name from names list
                Intrinsics.checkNotNullParameter(deviceName, "deviceByName");
                List savedNames = AppHelper.getPreferences().getStringList("saved_devices_names_list");
                List namesList;
                if (savedNames != null) {
                    namesList = CollectionsKt.toMutableList((Collection) savedNames);
                } else {
                    namesList = null;
                }
                if (namesList != null) {
                    // Drops the old name from the stored names list, e.g. renaming "Den" to
                    // "Office" turns ["Den", "Kitchen"] into ["Kitchen"] at this step; a missing
                    // list is left unwritten.
                    namesList.remove(deviceName);
                    AppHelper.getPreferences().putStringList("saved_devices_names_list", namesList);
                }
                // Removes the JSON entry stored under the old name, so preference fallbacks for
                // the old name find nothing afterwards.
                AppHelper.getPreferences().remove(deviceName);

                // When the last attempt pointed at the old name, both keys are rewritten, the name
                // with the new name and the ip with the device's ip, keeping the pair consistent.
                if (Intrinsics.areEqual(lastAttemptDeviceName, deviceName)) {
                    String deviceIp = deviceByName2.getIp();
                    Intrinsics.checkNotNullParameter(newNameStr, "deviceName");
                    Intrinsics.checkNotNullParameter(deviceIp, "deviceIp");
                    AppHelper.getPreferences().putString("last_connection_attempt_device_name", newNameStr);
                    AppHelper.getPreferences().putString("last_connection_attempt_device_ip", deviceIp);
                }
                if (Intrinsics.areEqual(lastUsedName, deviceName)) {
                    Intrinsics.checkNotNullParameter(newNameStr, "name");
                    AppHelper.getPreferences().putString("last_used_device_name", newNameStr);
                }
                // The ip is passed as both old and new because only the name changes;
                // updateDeviceAddress copies the MAC list stored under the old name and ip to the
                // new name and ip, and does nothing when none is stored.
                DeviceManager.updateDeviceAddress(oldNameStr2, deviceByName2.getIp(), newNameStr, deviceByName2.getIp());
                return Boolean.TRUE;
            } else {
                // Restores the old name so that a cached object does not keep a name that storage
                // never accepted.
                deviceByName2.setName(deviceName);
                return Boolean.FALSE;
            }
        }
    }
}
