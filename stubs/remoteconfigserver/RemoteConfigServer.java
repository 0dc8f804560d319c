package remoteconfigserver;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.bravovik.remotefortoshiba.R;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Firebase Remote Config backend, which can't be reached here. A fetch answers with
 * the values this app ships in res/xml/remote_config_defaults.xml (the same key/value entries),
 * overridden by those of stubs/data/remoteconfig/values.json ({"entries": {key: value}}; the system
 * property stubs.data moves stubs/data): the same values that the real client's stand-in server
 * (com.google.firebase.remoteconfig.internal.LocalConfigServer) answers with.
 */
public final class RemoteConfigServer {

    private RemoteConfigServer() {
    }

    public static JSONObject fetch(Context context, Map<String, String> headers) throws Exception {
        JSONObject values = new JSONObject();
        XmlResourceParser parser = context.getResources().getXml(R.xml.remote_config_defaults);
        String tag = null;
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && tag != null) {
                if (tag.equals("key")) {
                    key = parser.getText();
                } else if (tag.equals("value")) {
                    value = parser.getText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals("entry") && key != null && value != null) {
                    values.put(key, value);
                    key = null;
                    value = null;
                }
                tag = null;
            }
        }
        parser.close();
        File file = new File(System.getProperty("stubs.data", "stubs/data"), "remoteconfig/values.json");
        JSONObject overrides = file.isFile()
                ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).optJSONObject("entries")
                : null;
        if (overrides != null) {
            for (Iterator<String> keys = overrides.keys(); keys.hasNext(); ) {
                String overridden = keys.next();
                values.put(overridden, overrides.getString(overridden));
            }
        }
        return values;
    }
}
