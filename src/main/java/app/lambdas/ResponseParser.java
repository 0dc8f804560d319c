/*
 * Turns one raw SSDP response received from an IP address into an SsdpDevice, running as a suspend
 * lambda whose body never suspends. The headers before the first blank line are checked, split
 * into a lower-cased name-to-value map, and searched for the usn, server and location headers.
 * Search requests and already-seen USNs abort the parse by throwing shared SsdpException
 * instances. When a location is present, its description XML is downloaded and parsed for a
 * friendly name. The USN check and record go through the pending list of the SsdpParser passed in,
 * so every parser built on that SsdpParser shares it.
 */
package app.lambdas;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.config.GrpcServiceHelper;

import app.util.ResultUtils;

import ssdp.SsdpDevice;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ResponseParser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String response;
    public final String ip;
    public final SsdpParser device;

    public ResponseParser(String response, SsdpParser parser, String ip, Continuation continuation) {
        super(2, continuation);
        this.response = response;
        this.device = parser;
        this.ip = ip;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        String safeResponse = this.response;
        SsdpParser parser = this.device;
        return new ResponseParser(safeResponse, parser, this.ip, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResponseParser) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Integer upnpLocation = null;
            String formattedIp;
            Document xmlDocument = null;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.checkResult(result);
            String safeResponse = this.response;
            // The header block ends at the first blank line; a response without one is rejected
            // with MissingHeaderException.
            int headerEnd = StringsKt.indexOf(safeResponse, "\r\n\r\n", 0, false);
            if (headerEnd == -1) {
                throw MissingHeaderException.INSTANCE;
            }
            String headers = safeResponse.substring(0, headerEnd);
            // A case-sensitive M-SEARCH anywhere in the headers marks a search request, which is
            // rejected instead of being parsed as a device.
            if (StringsKt.contains(headers, "M-SEARCH", false)) {
                throw SearchRequestException.INSTANCE;
            }
            List headerLines = StringsKt.split(headers, new String[]{"\r\n"}, false, 0);
            LinkedHashMap headersMap = new LinkedHashMap();
            Iterator iterator = headerLines.iterator();
            String server = null;
            String location = null;
            while (iterator.hasNext()) {
                List lineSplit = StringsKt.split((String) iterator.next(), new String[]{":"}, false, 2);
                if (lineSplit.size() >= 2) {
                    String last = StringsKt.trim((String) lineSplit.get(0)).toString();
                    String headerKey = last.toLowerCase(Locale.ROOT);

                    String headerValue = StringsKt.trim((String) lineSplit.get(1)).toString();

                    // The hash comparisons only prefilter; the equals checks decide which of
                    // location, usn or server gets special handling. Every header is still stored
                    // in headersMap, and a later duplicate overwrites an earlier one.
                    int hashCode = headerKey.hashCode();
                    if (hashCode != -905826493) {
                        if (hashCode != 116112) {
                            if (hashCode == 1901043637 && headerKey.equals("location")) {
                                int colonIndex = StringsKt.lastIndexOf(headerValue, ":", StringsKt.getLastIndex(headerValue), false);
                                if (colonIndex != -1) {
                                    String portPart = headerValue.substring(colonIndex + 1);
                                    StringBuilder filtered = new StringBuilder();
                                    int length = portPart.length();
                                    for (int i = 0; i < length; i++) {
                                        char ch = portPart.charAt(i);
                                        if (Character.isDigit(ch)) {
                                            filtered.append(ch);
                                        } else {
                                            break;
                                        }
                                    }
                                    String lastDigit = filtered.toString();
                                    upnpLocation = StringsKt.toIntOrNull(lastDigit);
                                }
                                location = headerValue;
                            }
                        } else if (headerKey.equals("usn")) {
                            // Each USN is accepted once: a value already in the parser's pending
                            // list aborts with DuplicateUsnException, otherwise it is recorded
                            // before parsing continues.
                            if (this.device.pending.contains(headerValue)) {
                                throw DuplicateUsnException.INSTANCE;
                            }
                            this.device.pending.add(headerValue);
                        }
                    } else if (headerKey.equals("server")) {
                        int index = SsdpParser.startIndex;
                        // Removes these substrings wherever they occur, matching case exactly,
                        // which is why both spellings of linux are listed; the result is not
                        // trimmed.
                        server = StringsKt.replace(headerValue, "UPnP", "", false);
                        server = StringsKt.replace(server, "/1.0", "", false);
                        server = StringsKt.replace(server, "linux", "", false);
                        server = StringsKt.replace(server, "Linux", "", false);
                    }

                    headersMap.put(headerKey, headerValue);
                }
            }
            int parserIndex = SsdpParser.startIndex;
            String descriptionUrl = location;
            Pair friendlyNameData = null;
            if (descriptionUrl != null) {
                try {
                    URL descriptionLocation = new URL(descriptionUrl);
                    String protocol = descriptionLocation.getProtocol();
                    // Only http and https descriptions are fetched; other schemes throw into the
                    // catch below, so the device is still built, just without description data.
                    if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                        throw new IllegalArgumentException("Unsupported location scheme: " + protocol);
                    }
                    InputStream stream = descriptionLocation.openStream();
                    byte[] xmlBytes;
                    try {
                        xmlBytes = com.bumptech.glide.c.readAllBytes(stream);
                    } catch (Throwable readError) {
                        // Close with the failure attached, then pass the failure on.
                        com.bumptech.glide.f_2.closeFinally(stream, readError);
                        throw readError;
                    }
                    com.bumptech.glide.f_2.closeFinally(stream, null);
                    String friendlyName = null;
                    // The friendly name comes from the first root element's first device child's
                    // first friendlyName child; any missing step leaves it null while the parsed
                    // document is kept.
                    Document documentElement = GrpcServiceHelper.parseXml(xmlBytes);
                    if (documentElement != null) {
                        Element rootElement = (Element) CollectionsKt.firstOrNull(
                                com.bumptech.glide.d_2.elementsByTag(documentElement, "root"));
                        if (rootElement != null) {
                            Element deviceElement = (Element) CollectionsKt.firstOrNull(
                                    com.bumptech.glide.d_2.childElements(rootElement, "device"));
                            if (deviceElement != null) {
                                Node friendlyNameNode = (Element) CollectionsKt.firstOrNull(
                                        com.bumptech.glide.d_2.childElements(deviceElement, "friendlyName"));
                                if (friendlyNameNode != null) {
                                    friendlyName = friendlyNameNode.getTextContent();
                                }
                            }
                        }
                    }
                    friendlyNameData = new Pair(friendlyName, documentElement);
                } catch (Exception e) {
                    friendlyNameData = null;
                }
            }
            String friendlyName = this.ip;
            if (friendlyNameData == null || (formattedIp = (String) friendlyNameData.getFirst()) == null) {
                if (server == null) {
                    formattedIp = "Device_".concat(friendlyName);
                } else {
                    formattedIp = server;
                }
            }
            String upnpUsn = (String) headersMap.get("usn");
            // Without a usn header the IP doubles as the device identifier.
            if (upnpUsn == null) {
                upnpUsn = friendlyName;
            }
            // Holds the parsed description document when a fetch succeeded, otherwise null, since
            // xmlDocument is never assigned.
            Document extraInfo = friendlyNameData != null ? (Document) friendlyNameData.getSecond() : xmlDocument;

            return new SsdpDevice(this.ip, formattedIp, headersMap, upnpLocation, extraInfo, upnpUsn);
        } catch (Throwable throwable) {
            // Rethrows everything unchecked, including the checked SsdpException instances, so the
            // coroutine fails with the original object.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
