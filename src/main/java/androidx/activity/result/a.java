package androidx.activity.result;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

/**
 * Volley listener of an AVTransport request; the case says which: 6 stop succeeded, 7 stop failed,
 * 8 play succeeded, 9 play failed. completion gets null on success or the error.
 */
public final class a implements Response.Listener, Response.ErrorListener {
    public final int id;
    public final Function1 completion;

    public a(int id, Function1 completion) {
        this.id = id;
        this.completion = completion;
    }

    @Override
    public final void onResponse(Object response) {
        switch (this.id) {
            case 6:
            case 8:
                this.completion.invoke(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.id) {
            case 7:
            case 9:
                this.completion.invoke(error);
                return;
            default:
                return;
        }
    }
}
