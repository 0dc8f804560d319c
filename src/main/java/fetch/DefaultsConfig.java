package fetch;

import builders.DefaultsBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A set of remote-config values with the time it was fetched.
 */
public final class DefaultsConfig {
    public final JSONObject values;
    public final long fetchTime;

    public DefaultsConfig(JSONObject values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }

    public static DefaultsBuilder builder() {
        return new DefaultsBuilder();
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("values", values);
        json.put("fetch_time", fetchTime);
        return json.toString();
    }

    public static DefaultsConfig fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new DefaultsConfig(json.getJSONObject("values"), json.getLong("fetch_time"));
    }
}
