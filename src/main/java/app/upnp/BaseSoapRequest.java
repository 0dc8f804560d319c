/*
 * Volley string request that sends results through mutable listener fields instead of the
 * listeners given to the constructor. Both deliver methods are final, so subclasses cannot change
 * this routing, and a listener left null makes that outcome disappear silently.
 */
package app.upnp;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSoapRequest extends StringRequest {

    /**
     * Set after construction and before queueing; Volley calls deliverResponse or deliverError
     * later, on delivery.
     */
    public Response.Listener successListener;
    public Response.ErrorListener errorListener;

    @Override
    public final void deliverError(VolleyError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Without an error listener, the VolleyError is dropped.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

    }

    @Override
    public final void deliverResponse(String response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (successListener != null) {
            // Only the raw response string is passed on; this class does no parsing.
            successListener.onResponse(response);
        }

    }


    public BaseSoapRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
