/*
 * Sends UPnP AVTransport Play and Stop SOAP requests through a Volley queue. buildRequest
 * normalises the device URL and derives the Host header. play and stop each build a fixed
 * envelope, attach listeners wrapping the caller's completion, and enqueue it. requestQueue must
 * be set before either call.
 */
package app.upnp;


import android.net.Uri;

import com.android.volley.RequestQueue;

import kotlin.Lazy;

import remote.RemoteCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class AvTransportClient {
    public RequestQueue requestQueue;
    public Function1 callback;
    /**
     * Read as a String by SoapRequest.getHeaders for the User-Agent header; Lazy computes it on
     * first read.
     */
    public final Lazy userAgent = com.bumptech.glide.f_2.C(PlaceholderSource.INSTANCE);


    public SoapRequest buildRequest(String address, String action, String body) {
        Intrinsics.checkNotNullParameter(address, "address");
        if (!address.startsWith("http://")) {
            address = "http://".concat(address);
        }
        Uri uri = Uri.parse(address);
        String host = uri.getHost();
        int port = uri.getPort();

        if (host != null && port != -1) {
            host = host + ':' + port;
        } else {
            return null;
        }

        return new SoapRequest(address, action, this, host,body);
    }

    public void play(String transportURL, Function1 completion) {
        Intrinsics.checkNotNullParameter(transportURL, "transportURL");
        Intrinsics.checkNotNullParameter(completion, "completion");

        // The queue field is read once into a local, so the same queue is checked and then used.
        RequestQueue queue = this.requestQueue;
        if(queue == null){
            // Without a queue, the message and completion go to a.n and nothing is sent.
            com.google.android.recaptcha.internal.a.n("Error: No queue", completion);
            return;
        }

        BaseSoapRequest request = buildRequest(transportURL,
                "urn:schemas-upnp-org:service:AVTransport:1#Play",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n   <s:Body>\n      <u:Play xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n         <InstanceID>0</InstanceID>\n         <Speed>1</Speed>\n      </u:Play>\n   </s:Body>\n</s:Envelope>");
        if (request == null) {
            com.google.android.recaptcha.internal.a.n("Request build no good", completion);
            return;
        }

        // Both listeners wrap the same completion and are told apart by the numbers 8 and 9. They
        // must be set before add, because delivery reads these fields.
        request.successListener = new androidx.activity.result.a(8, completion);
        request.errorListener = new androidx.activity.result.a(9, completion);

        queue.add(request);
    }

    public void stop(String transportURL, RemoteCallback completion) {
        // transportURL is not checked here, but buildRequest rejects a null address.
        RequestQueue queue = this.requestQueue;
        if (queue == null) {
            // stop reports failures by invoking completion with an Exception directly, unlike
            // play.
            completion.invoke(new Exception("Error: No queue"));
            return;
        }

        BaseSoapRequest request = buildRequest(transportURL,
                "urn:schemas-upnp-org:service:AVTransport:1#Stop",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n   <s:Body>\n      <u:Stop xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n         <InstanceID>0</InstanceID>\n      </u:Stop>\n   </s:Body>\n</s:Envelope>");
        if (request == null) {
            completion.invoke(new Exception("Request build no good"));
            return;
        }

        // Numbers 6 and 7 select the success and error wrappers for the stop completion.
        request.successListener = new androidx.activity.result.a(6, completion);
        request.errorListener = new androidx.activity.result.a(7, completion);

        queue.add(request);
    }

}
