/*
 * Extends PlaceholderSource with a txtRecords list and an attributes map; macAddresses answers
 * with the txtRecords field itself, so callers get that same list reference.
 */
package net.ixvito;

import discovery.PlaceholderSource;

import service.ServiceType;

import java.util.List;
import java.util.Map;

public final class ResolvedService extends PlaceholderSource {
    public List txtRecords;
    public Map attributes;

    @Override
    public final List macAddresses() {
        return this.txtRecords;
    }

    public ResolvedService(String name, String address, String serviceType, ServiceType kind) {
        super(name, address, serviceType, kind);
    }
}
