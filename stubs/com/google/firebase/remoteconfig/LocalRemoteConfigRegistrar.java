/*
 * Stand-in for the Remote Config server (firebase-config 21.5.0 is the real client, used as it is):
 * registers the app's RemoteConfigComponent in place of RemoteConfigRegistrar, the same but for its
 * backend client, LocalConfigServer, which answers fetches from a local file. The manifest lists
 * this registrar instead of the real one.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.component.AbtComponent;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.LocalConfigServer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class LocalRemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        Qualified<ScheduledExecutorService> blockingExecutor = Qualified.qualified(Blocking.class, ScheduledExecutorService.class);
        return Arrays.asList(
                Component.builder(RemoteConfigComponent.class)
                        .name("fire-rc")
                        .add(Dependency.required(Context.class))
                        .add(Dependency.required(blockingExecutor))
                        .add(Dependency.required(FirebaseApp.class))
                        .add(Dependency.required(FirebaseInstallationsApi.class))
                        .add(Dependency.required(AbtComponent.class))
                        .add(Dependency.optionalProvider(AnalyticsConnector.class))
                        .factory(container -> new LocalComponent(
                                container.get(Context.class),
                                container.get(blockingExecutor),
                                container.get(FirebaseApp.class),
                                new LocalConfigServer.Installations(container.get(FirebaseInstallationsApi.class)),
                                container.get(AbtComponent.class).get("frc"),
                                container.getProvider(AnalyticsConnector.class)))
                        .eagerInDefaultApp()
                        .build(),
                LibraryVersionComponent.create("fire-rc", "21.5.0"));
    }

    /** RemoteConfigComponent whose fetches go to LocalConfigServer. */
    static final class LocalComponent extends RemoteConfigComponent {
        LocalComponent(Context context, ScheduledExecutorService executor, FirebaseApp app,
                FirebaseInstallationsApi installations, com.google.firebase.abt.FirebaseABTesting abt,
                com.google.firebase.inject.Provider<AnalyticsConnector> analytics) {
            super(context, executor, app, installations, abt, analytics, true);
        }

        @Override
        com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient getFrcBackendApiClient(String apiKey, String namespace,
                com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadataClient) {
            return new LocalConfigServer(FirebaseApp.getInstance().getApplicationContext(),
                    FirebaseApp.getInstance().getOptions().getApplicationId(), apiKey, namespace,
                    metadataClient.getFetchTimeoutInSeconds(), metadataClient.getFetchTimeoutInSeconds());
        }
    }
}
