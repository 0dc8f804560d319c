package saveddevices;

import app.network3.NetworkUtils;
import app.wol.WakeOnLan;

import collections.ByteListCodec;

import locks.SuspendLock;
import locks.SuspendLocks;

import remoteconfig.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class DeviceManager {

    /**
     * Single shared instance whose devices list the saved-device coroutines read and change.
     */
    public static final DeviceManager instance = new DeviceManager();

    /**
     * Cache of saved devices. It is null until loadDevices runs, and the coroutines treat null as
     * "not loaded" and fall back to storage.
     */
    public ArrayList devices;

    public final SuspendLock lock = SuspendLocks.newLock();

    public static void updateDeviceAddress(
            String oldDeviceName, String oldIp,
            String newDeviceName, String newIp) {
        Intrinsics.checkNotNullParameter(oldDeviceName, "oldDeviceName");
        Intrinsics.checkNotNullParameter(oldIp, "oldIp");
        Intrinsics.checkNotNullParameter(newDeviceName, "newDeviceName");
        Intrinsics.checkNotNullParameter(newIp, "newIp");
        // With no MAC addresses stored for the old name and IP, nothing is written for the new
        // pair. The old entry is not removed here.
        ArrayList macAddresses = WakeOnLan.loadMacAddresses(oldDeviceName, oldIp);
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
                Collection savedDevices = NetworkUtils.getSavedDevices();
                devices = ByteListCodec.toArrayList(savedDevices);
            }
        }
    }
}
