/*
 * Wraps a remote config client for fetching, typed reads and installing defaults. setupDefaults
 * obtains the client, queues fetch settings and loads defaults from an XML resource into its
 * config store. fetch, getLong and getString read the client held in config, which must be set
 * before they are called. fetch chains the cache load, the network fetch and activation as tasks,
 * then reports the outcome through a callback. None of the asynchronous steps are awaited.
 */
package app.remoteconfig;

import builders.DefaultsBuilder;

import topstrip.Strings;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.media3.exoplayer.analytics.o_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.bravovik.remotefortoshiba.R;

import firebase.FirebaseHolder;

import remote.RemoteConfigActivator;
import remote.RemoteConfigApi;
import remote.RemoteConfigClient;

import fetch.ConfigStorage;
import fetch.DefaultsConfig;
import fetch.RemoteSession;

import settings.BaseConnection;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.util.ConfigValue;

import continuations.ContinuationFactory;

import executors.RadioChangeListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigHelper {
    public RemoteConfigClient config;

    public final void fetch(Function1 result) {
        final RemoteConfigClient remoteConfigClient = this.config;
        RemoteSession session = remoteConfigClient.session;
        ConfigStorage storage = session.storage;
        long defaultInterval = RemoteSession.DEFAULT_MINIMUM_FETCH_INTERVAL;
        // A stored minimum fetch interval overrides the session default.
        long minimumFetchInterval = storage.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        // The headers are copied so the fetch-type header is added to this request only, not to
        // the session's shared map.
        HashMap fetchCustomHeaders = new HashMap<>(session.customHeaders);
        fetchCustomHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task loadTask = session.cache.get();
        o_2 fetchContinuation = new o_2(session, minimumFetchInterval, fetchCustomHeaders);
        // The fetch runs only after the cached config loads, on the session executor. Each
        // onSuccessTask step runs only if the one before it succeeded, so a failure skips straight
        // to the completion listener.
        Task onSuccessTask = loadTask.continueWithTask(session.executor, fetchContinuation).onSuccessTask(RadioChangeListener.INSTANCE, new ContinuationFactory(25));
        RemoteConfigActivator remoteConfigActivator = new RemoteConfigActivator(remoteConfigClient);
        // Kind 0 of TaskCompletionHandler turns the outcome into TRUE or FALSE for the callback,
        // which may be null.
        onSuccessTask.onSuccessTask(remoteConfigClient.executor, remoteConfigActivator).addOnCompleteListener(new TaskCompletionHandler(result, 0));
    }

    public final long getLong(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ConfigValue m = this.config.getValue(key);
        long value;
        // Source 0 yields 0 without parsing the string.
        if (m.source == 0) {
            value = 0L;
        } else {
            // The text is trimmed before parsing, so " 42 " gives 42. Input such as "4.2" or "abc"
            // raises IllegalArgumentException, with the parse error as its cause.
            String str = m.asString().trim();
            try {
                value = Long.valueOf(str);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(Strings.concat("[Value: ", str, "] cannot be converted to a long."), e);
            }
        }
        return value;
    }

    public final String getString(String key) {
        String asString = this.config.getValue(key).asString();
        Intrinsics.checkNotNullExpressionValue(asString, "asString(...)");
        return asString;
    }

    public static RemoteConfigClient setupDefaults() {
        RemoteConfigClient remoteConfigClient = ((RemoteConfigApi) FirebaseHolder.get().getService(RemoteConfigApi.class)).getClient();
        Intrinsics.checkNotNullExpressionValue(remoteConfigClient, "getInstance()");
        int[] intervals = RemoteSession.INTERVALS;
        BaseConnection settings = new BaseConnection();
        // Fetches time out after 60 seconds, and the minimum fetch interval is 3600 seconds.
        settings.fetchTimeoutSeconds = 60L;
        settings.minimumFetchIntervalSeconds = 3600L;
        androidx.media3.datasource.c settingsTask = new androidx.media3.datasource.c(6, remoteConfigClient, settings);
        // The settings update is submitted on the client's executor and is not waited for.
        Tasks.call(remoteConfigClient.executor, settingsTask);
        final Context context = remoteConfigClient.context;
        HashMap hashMap = new HashMap();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xmlResourceParser = resources.getXml(R.xml.remote_config_defaults);
                String key = null;
                String value = null;
                String name = null;
                // The parser tracks the name of the innermost open tag and keeps text only while
                // that tag is key or value. For an entry whose key is a and whose value is b, the
                // map gets a mapped to b.
                for (int eventType = xmlResourceParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlResourceParser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        name = xmlResourceParser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Closing an entry stores the pair only when both parts were seen. It then
                        // resets them, so a half-filled entry cannot leak into the next one.
                        if (xmlResourceParser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                hashMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Any closing tag clears the name, so text between tags is not taken as a
                        // key or a value.
                        name = null;
                    } else if (eventType != XmlPullParser.TEXT || name == null) {
                        continue;
                    } else {
                        // Each case confirms the name with equals. Text under any other tag is
                        // dropped with a warning.
                        switch (name.hashCode()) {
                            case 106079:
                                if (name.equals("key")) {
                                    key = xmlResourceParser.getText();
                                    break;
                                } else {
                                    Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                    break;
                                }
                            case 111972721:
                                if (name.equals("value")) {
                                    value = xmlResourceParser.getText();
                                    break;
                                }
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // A parse error stops reading but keeps the entries already stored in the map.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        DefaultsConfig defaultsConfig;
        try {
            DefaultsBuilder builder = DefaultsConfig.builder();
            builder.values = new JSONObject(hashMap);
            defaultsConfig = builder.build();
        } catch (JSONException e2) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2);
            Tasks.forResult(null);
            return remoteConfigClient;
        }
        // Defaults are written to the config store asynchronously, and the method returns without
        // waiting.
        remoteConfigClient.configStore.put(defaultsConfig).onSuccessTask(RadioChangeListener.INSTANCE, new ContinuationFactory(24));
        return remoteConfigClient;
    }
}
