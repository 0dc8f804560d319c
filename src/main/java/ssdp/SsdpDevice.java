/*
 * Device found by an SSDP scan, registered with the base source under ServiceType.SSDP_SCAN, with
 * its port and parsed XML description kept.
 */
package ssdp;

import discovery.PlaceholderSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

import service.ServiceType;
import remoteconfig.j_2;

public final class SsdpDevice extends PlaceholderSource {
    public Map headers;
    public final ArrayList services;
    public final Document description;
    public final Integer port;

    public SsdpDevice(String ip, String friendlyName, LinkedHashMap headers, Integer num, Document document, String uniqueIdentifier) {
        super(friendlyName, ip, uniqueIdentifier, ServiceType.SSDP_SCAN);
        j_2.w(ip, "");
        j_2.w(friendlyName, "friendlyName");
        j_2.w(uniqueIdentifier, "uniqueIdentifier");
        this.port = num;
        this.description = document;
        // The services list starts empty; macAddresses hands back this same list, not a copy, so
        // changes through either path are shared.
        this.services = new ArrayList();
    }

    @Override
    public final List macAddresses() {
        return this.services;
    }
}
