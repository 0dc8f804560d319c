package p4;

import com.google.p001c.polo.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object read from a pairing message's XML (p4.d_2): element names to text, objects or arrays (p4.a).
 */
public final class b_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();

    private Object get(String key) {
        Object value = this.a.get(key);
        if (value == null) {
            throw new JSONException("JSONObject[" + key + "] not found.");
        }
        return value;
    }

    /** The int value of key. */
    public int c(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            throw new JSONException("JSONObject[" + key + "] is not an int.");
        }
    }

    /** The array under key. */
    public a d(String key) {
        Object value = get(key);
        if (value instanceof a) {
            return (a) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a JSONArray.");
    }

    /** The object under key. */
    public b_2 e(String key) {
        Object value = get(key);
        if (value instanceof b_2) {
            return (b_2) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a JSONObject.");
    }

    /** The text of key. */
    public String f(String key) {
        Object value = get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a string.");
    }

    /** Adds value under key; a key seen again turns into an array of its values. */
    public void g(String key, Object value) {
        Object old = this.a.get(key);
        if (old == null) {
            this.a.put(key, value);
        } else if (old instanceof a) {
            ((a) old).c(value);
        } else {
            a array = new a();
            array.c(old);
            array.c(value);
            this.a.put(key, array);
        }
    }
}
