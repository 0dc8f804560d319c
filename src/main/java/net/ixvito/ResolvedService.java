package net.ixvito;

import device.NetworkDevice;

import discovery.ServiceKind;

import java.util.List;
import java.util.Map;

public final class ResolvedService extends NetworkDevice {
    public List entries;
    public Map attributes;

    @Override
    public final List getEntries() {
        // Returns the field itself, not a copy; the constructor never sets it, so it stays null
        // until assigned.
        return this.entries;
    }

    public ResolvedService(String name, String address, String serviceType, ServiceKind kind) {
        super(name, address, serviceType, kind);
    }
}
