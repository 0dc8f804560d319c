package app.reflect;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.lang.reflect.Type;

import ssdp.SsdpDevice;

/**
 * Small shared checks and lookups: argument checks, a type's name, and the AVTransport control URL
 * of a UPnP device description.
 */
public final class XmlParser {

    private XmlParser() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static String typeToString(Type type) {
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    /**
     * Looks through the service elements of a serviceList for the AVTransport service and returns
     * its control URL on the device at ip (http://ip:port/path), or null when the list has none.
     */
    public static String findAvTransportUrl(NodeList services, SsdpDevice device, String ip) {
        for (int i = 0; i < services.getLength(); i++) {
            Node node = services.item(i);
            if (!(node instanceof Element)) {
                continue;
            }
            Element service = (Element) node;
            String serviceType = childText(service, "serviceType");
            String controlUrl = childText(service, "controlURL");
            if (serviceType == null || controlUrl == null || !serviceType.contains("AVTransport")) {
                continue;
            }
            if (controlUrl.startsWith("http://")) {
                return controlUrl;
            }
            String path = controlUrl.startsWith("/") ? controlUrl : "/" + controlUrl;
            String host = device.port != null ? ip + ":" + device.port : ip;
            return "http://" + host + path;
        }
        return null;
    }

    private static String childText(Element parent, String name) {
        NodeList children = parent.getElementsByTagName(name);
        if (children.getLength() == 0) {
            return null;
        }
        return children.item(0).getTextContent().trim();
    }
}
