/*
 * Stand-in for the Remote Config server (firebase-config 21.5.0 is the real client, used as it is):
 * the backend client of LocalRemoteConfigRegistrar's component. A fetch is answered, with no
 * network, by the app's defaults (R.xml.remote_config_defaults, where the app has it) overridden by
 * the values of stubs/data/remoteconfig/values.json ({"entries": {key: value}}; the system property
 * stubs.data moves stubs/data). Installations gives the fetch the installation token that the
 * server would check: a local one, since no Installations server can be reached either.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class LocalConfigServer extends ConfigFetchHttpClient {
    public LocalConfigServer(Context context, String appId, String apiKey, String namespace,
            long connectTimeoutInSeconds, long readTimeoutInSeconds) {
        super(context, appId, apiKey, namespace, connectTimeoutInSeconds, readTimeoutInSeconds);
    }

    @Override
    ConfigFetchHandler.FetchResponse fetch(HttpURLConnection urlConnection, String installationId,
            String installationAuthToken, Map<String, String> analyticsUserProperties, String lastFetchETag,
            Map<String, String> customHeaders, Long firstOpenTime, Date currentTime) throws FirebaseRemoteConfigException {
        try {
            JSONObject entries = defaults();
            File file = new File(System.getProperty("stubs.data", "stubs/data"), "remoteconfig/values.json");
            JSONObject values = file.isFile()
                    ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).optJSONObject("entries")
                    : null;
            if (values != null) {
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    entries.put(key, values.getString(key));
                }
            }
            ConfigContainer configs = ConfigContainer.newBuilder()
                    .replaceConfigsWith(entries)
                    .withFetchTime(currentTime)
                    .build();
            return ConfigFetchHandler.FetchResponse.forBackendUpdatesFetched(configs, "local-" + file.lastModified());
        } catch (Exception e) {
            throw new FirebaseRemoteConfigClientException("The local config values could not be read.", e);
        }
    }

    /** The key/value entries of the app's R.xml.remote_config_defaults, none when it has none. */
    private JSONObject defaults() throws Exception {
        JSONObject entries = new JSONObject();
        Context context = FirebaseApp.getInstance().getApplicationContext();
        int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (id == 0) {
            return entries;
        }
        XmlResourceParser parser = context.getResources().getXml(id);
        String tag = null;
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                key = parser.getText();
            } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                value = parser.getText();
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals("entry") && key != null && value != null) {
                    entries.put(key, value);
                }
                if (parser.getName().equals("entry")) {
                    key = null;
                    value = null;
                }
                tag = null;
            }
        }
        return entries;
    }

    /** The app's Installations, but with a local token for the fetches. */
    public static final class Installations implements FirebaseInstallationsApi {
        private final FirebaseInstallationsApi installations;

        public Installations(FirebaseInstallationsApi installations) {
            this.installations = installations;
        }

        @Override
        public Task<String> getId() {
            return installations.getId();
        }

        @Override
        public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
            long now = System.currentTimeMillis();
            return Tasks.forResult(InstallationTokenResult.builder()
                    .setToken("local")
                    .setTokenCreationTimestamp(now)
                    .setTokenExpirationTimestamp(now + 3_600_000L)
                    .build());
        }

        @Override
        public Task<Void> delete() {
            return installations.delete();
        }

        @Override
        public FidListenerHandle registerFidListener(FidListener listener) {
            return installations.registerFidListener(listener);
        }
    }
}
