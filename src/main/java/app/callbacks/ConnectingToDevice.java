/*
 * ConnectionState marking a connection attempt to a device. It takes no constructor arguments, so
 * device1 is assigned after creation.
 */
package app.callbacks;

import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice;

import remoteconfig.j_2;

public final class ConnectingToDevice extends ConnectionState {
    public ContactableDevice device1;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConnectingToDevice)) {
            return false;
        } else {
            ConnectingToDevice other = (ConnectingToDevice) o;
            return j_2.h(this.device1, other.device1);
        }
    }

    @Override
    public int hashCode() {
        // device1 must be set before hashing, or the call throws NullPointerException.
        return this.device1.hashCode();
    }

    @Override
    public String toString() {
        return "ConnectingToDevice(device=" + this.device1 + ')';
    }
}
