package p4;

import com.google.p001c.polo.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array: the values of an element that a pairing message repeats.
 */
public final class a {
    public final List<Object> a = new ArrayList<>();

    /** The object at index. */
    public b_2 b(int index) {
        Object value = this.a.get(index);
        if (value instanceof b_2) {
            return (b_2) value;
        }
        throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
    }

    /** Appends value. */
    public void c(Object value) {
        this.a.add(value);
    }
}
