/*
 * ViewEvent carrying the ContactableDevice whose address changed. Two events compare and hash by
 * that device only, so events for equal devices count as the same event.
 */
package app.callbacks;

import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice;

import remoteconfig.j_2;

public final class AddressChanged extends ViewEvent {
    public final ContactableDevice device;

    public AddressChanged(ContactableDevice device) {
        this.device = device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AddressChanged)) {
            return false;
        } else {
            AddressChanged it = (AddressChanged) o;
            return !j_2.h(this.device, it.device) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Delegates to the device's own hash, so the device must be non-null before the event is
        // hashed.
        return this.device.hashCode();
    }

    @Override
    public String toString() {
        return "AddressChanged(device=" + this.device + ')';
    }
}
