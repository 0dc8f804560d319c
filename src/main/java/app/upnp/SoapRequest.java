/*
 * POST request carrying a SOAP envelope, with the headers a UPnP control endpoint expects. The
 * body is sent as UTF-8 bytes. Headers include the quoted SOAP action, the client's lazily
 * computed User-Agent, and the host:port value computed by AvTransportClient.buildRequest.
 */
package app.upnp;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

public final class SoapRequest extends BaseSoapRequest{
    public final String soapAction;
    public final AvTransportClient service;
    public final String host;
    public final String body;

    public SoapRequest(String url, String soapAction, AvTransportClient service, String host, String body) {
        // The listeners are null because BaseSoapRequest delivers results through its own fields.
        super(Request.Method.POST, url, null, null);
        // This null check runs after super has already received url.
        Intrinsics.checkNotNullParameter(url, "url");
        this.soapAction = soapAction;
        this.service = service;
        this.host = host;
        this.body = body;
    }

    @Override
    public byte[] getBody() {
        // The body is re-encoded on each call, so non-ASCII text in it becomes multi-byte UTF-8.
        byte[] bytes = body.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }

    @Override
    public Map getHeaders() {
        HashMap map = new HashMap();
        map.put("Content-Type", "text/xml; charset=\"utf-8\"");
        // The action is wrapped in double quotes, so urn:x#Play becomes "urn:x#Play".
        map.put("SOAPAction", '\"' + soapAction + '\"');
        // The first read computes the client's Lazy value; later requests reuse it.
        map.put("User-Agent", (String) service.userAgent.getValue());
        // The value is host:port from buildRequest, for example dev:1234.
        map.put("Host", host);
        map.put("Cache-Control", "no-cache");
        return map;
    }
}
