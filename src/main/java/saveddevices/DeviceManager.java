package saveddevices;

import app.network3.NetworkUtils;
import app.wol.WakeOnLan;

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DeviceManager {

    /**
     * Single shared instance whose devices list the saved-device coroutines read and change.
     */
    public static final DeviceManager instance = new DeviceManager();

    /**
     * Cache of saved devices. It is null until loadDevices runs, and the coroutines treat null as
     * "not loaded" and fall back to storage.
     */
    public ArrayList<SavedContactableDevice> devices;

    public final Mutex lock = MutexKt.Mutex(false);

    public static void updateDeviceAddress(
            String oldDeviceName, String oldIp,
            String newDeviceName, String newIp) {
        Intrinsics.checkNotNullParameter(oldDeviceName, "oldDeviceName");
        Intrinsics.checkNotNullParameter(oldIp, "oldIp");
        Intrinsics.checkNotNullParameter(newDeviceName, "newDeviceName");
        Intrinsics.checkNotNullParameter(newIp, "newIp");
        // With no MAC addresses stored for the old name and IP, nothing is written for the new
        // pair. The old entry is not removed here.
        List macAddresses = WakeOnLan.loadMacAddresses(oldDeviceName, oldIp);
        if (macAddresses == null) {
            return;
        }
        WakeOnLan.saveMacAddresses(newDeviceName, newIp, macAddresses);
    }

    // Fills the in-memory cache from the saved devices once
    public final void loadDevices() {
        synchronized (this) {
            // Loads only once. Later calls keep the existing cache even if storage has changed
            // since.
            if (devices == null) {
                Collection savedDevices = NetworkUtils.INSTANCE.getSavedDevices();
                devices = new ArrayList(savedDevices);
            }
        }
    }

    /** The saved devices as loaded (null before the first load). */
    public final ArrayList<SavedContactableDevice> getItems() {
        return devices;
    }

    /** Reads the saved devices from storage again, dropping the cached list. */
    public final void reset() {
        synchronized (this) {
            devices = null;
        }
        loadDevices();
    }

    // The saved-device operations below run their coroutine on the calling thread; callers call
    // them off the main thread. They hold the manager's lock, as loadDevices does, so one
    // thread's change to the cache never meets another thread's walk through it.

    private static Object runBlocking(kotlin.jvm.functions.Function2 block) {
        try {
            synchronized (instance) {
                return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public static SavedContactableDevice findDeviceByName(String name) {
        return (SavedContactableDevice) runBlocking(new FindDeviceByNameCoroutine(instance, name, null));
    }

    public final SavedContactableDevice findDeviceByIp(String ip) {
        return (SavedContactableDevice) runBlocking(new FindDeviceByIpCoroutine(this, ip, null));
    }

    public final boolean addDevice(SavedContactableDevice device) {
        return (Boolean) runBlocking(new AddDeviceCoroutine(device, this, null));
    }

    public final Object removeDevice(String name) {
        return runBlocking(new RemoveDeviceCoroutine(this, name, null));
    }

    // The device is found by its ip, so a rename needs no old name from the caller.
    public final boolean renameDevice(String ip, String newName) {
        SavedContactableDevice device = findDeviceByIp(ip);
        if (device == null) {
            return false;
        }
        return (Boolean) runBlocking(new RenameDeviceCoroutine(newName, device.getName(), this, null));
    }
}
