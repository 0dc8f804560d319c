package com.bravovik.remotefortoshiba.host

import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import app.prefs.PrefsStore
import app.search.DiscoveryManager
import discovery.DiscoveryService
import com.bravovik.remotefortoshiba.App
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Does what the Android host does for the app and Robolectric doesn't: creates the content providers
 * that the manifest declares (FirebaseInitProvider starts Firebase), before the test's code runs.
 */
class AppHostRule : ExternalResource() {
    override fun before() {
        // Android's runtime has a default handler that ends the app on an uncaught exception; Crashlytics
        // hands such exceptions on to it and fails on the JVM, which has none: this one rethrows the original.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.setupContentProvider(type, provider.authority)
        }
        onePrefsFile(app)
    }

    /**
     * App.lazyHolder's store, made in the process's first test, still holds that test's file; code
     * that opens the file itself (billing) gets this test's. Both become this test's file again, with
     * what this app's start wrote into the store.
     */
    private fun onePrefsFile(app: Application) {
        val store = App.getPrefs()
        val file = app.getSharedPreferences("general_shared_prefs2.0", Context.MODE_PRIVATE)
        if (store.prefs === file) return
        val edit = file.edit()
        for ((key, value) in store.prefs.all) when (value) {
            is Boolean -> edit.putBoolean(key, value)
            is Int -> edit.putInt(key, value)
            is Long -> edit.putLong(key, value)
            is Float -> edit.putFloat(key, value)
            is String -> edit.putString(key, value)
            is Set<*> -> edit.putStringSet(key, value.map { it as String }.toSet())
        }
        edit.commit()
        for (name in listOf("prefs", "sharedPreferences")) {
            PrefsStore::class.java.getDeclaredField(name).apply { isAccessible = true }.set(store, file)
        }
    }

    /**
     * The app's fixed addresses go back to the code's values (app/util/HostOverrides.kt). The app
     * keeps its one preferences store for the process (App.lazyHolder) while Robolectric makes a new
     * Application for each test: emptied here, the next test starts as a fresh install.
     */
    override fun after() {
        endSearches()
        System.getProperties().stringPropertyNames().filter { it.startsWith("tvremote.") }.forEach { System.clearProperty(it) }
        App.getPrefs().prefs.edit().clear().commit()
    }
}

/** The app's searches as each screen opened: a new search replaces the list while the old one runs on. */
private val searches = HashSet<DiscoveryService>()

fun noteSearches() { searches += DiscoveryManager.instance.discoverers }

/**
 * Ends the searches the test's screens started (the app lets one run on to its timeout), so that no
 * search and no stop notice reaches the next test.
 */
fun endSearches() = DiscoveryManager.instance.run {
    listener = null
    contextRef = null // a rescan already under way starts nothing
    (searches + discoverers).forEach { it.listener = null; it.stop() }
    searches.clear()
    stopDiscovery()
}
