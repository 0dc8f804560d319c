package com.bravovik.remotefortoshiba.host

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Does what the Android host does for the app and Robolectric doesn't: creates the content providers
 * that the manifest declares (FirebaseInitProvider starts Firebase), before the test's code runs.
 */
class AppHostRule : ExternalResource() {
    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.setupContentProvider(type, provider.authority)
        }
    }
}
