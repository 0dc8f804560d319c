/*
 * ViewEvent raised when a connection is made, pairing the BaseViewModel acting as adapter with the
 * saved device. equals and hashCode use both fields, so two events match only when both match.
 */
package app.callbacks;

import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice;

import remoteconfig.j_2;

/**
 * notify when connected to a device
 */
public final class Connected extends ViewEvent {
    public final BaseViewModel adapter;
    public final SavedContactableDevice savedDevice;

    public Connected(BaseViewModel adapter, SavedContactableDevice savedDevice) {
        super();
        j_2.w(adapter, "adapter");
        j_2.w(savedDevice, "device");
        this.adapter = adapter;
        this.savedDevice = savedDevice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Connected)) {
            return false;
        } else {
            Connected it = (Connected) o;
            // Compares the adapters first and checks savedDevice only when the adapters match.
            return !j_2.h(this.adapter, it.adapter) ? false : j_2.h(this.savedDevice, it.savedDevice);
        }
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: an adapter hash of 2 and a device hash of 5 give
        // 2*31+5 = 67.
        int result = this.adapter.hashCode();
        result = result * 31 + this.savedDevice.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Connected(adapter=" + this.adapter + ", device=" + this.savedDevice + ')';
    }
}
