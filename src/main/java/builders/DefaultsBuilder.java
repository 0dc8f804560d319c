package builders;

import fetch.DefaultsConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class DefaultsBuilder {
    public JSONObject values = new JSONObject();
    public long fetchTime;

    public DefaultsConfig build() throws JSONException {
        return new DefaultsConfig(new JSONObject(values.toString()), fetchTime);
    }
}
