/*
 * Application start-up that, on each process start, stores itself as the static instance, records
 * tablet status, sets a saved or system-derived night mode, starts mobile ads, counts launches and
 * assigns a device id once. Preferences come from one lazily created store that the companion and
 * instance accessors share.
 */
package com.bravovik.remotefortoshiba

import android.app.Application
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.prefs.SharedPrefsProvider
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import core.AdsInitListener
import app.util.AppHelper
import app.ui.locale.LocaleActivity
import app.language.LanguageResolver
import app.prefs.PrefsStore
import state.AppState
import java.util.UUID

class App : Application() {

    companion object {
        /**
         * Created on the first read of value; every accessor below returns this same store.
         */
        val lazyHolder = lazy(SharedPrefsProvider)
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        val preferences: PrefsStore
            get() = lazyHolder.value

        @JvmStatic
        fun get(): App = instance

        @JvmStatic
        fun getPrefs(): PrefsStore = lazyHolder.value
        @JvmField
        var appConfig: AppState? = null
        @JvmField
        var savedDevice: SavedContactableDevice? = null
    }

    val preferences: PrefsStore
        /**
         * The JvmName keeps this getter from clashing on the JVM with getPreferences() below.
         */
        @JvmName("prefsStore") get() = lazyHolder.value

    fun getPreferences(): PrefsStore = lazyHolder.value

    override fun onCreate() {
        super.onCreate()
        instance = this

        val prefs = AppHelper.getPreferences()
        val isTablet = resources.getBoolean(R.bool.isTablet)
        prefs.putBoolean("is_tablet", isTablet)

        val resolved = LanguageResolver.resolve(this)
        if (resolved != null) {
            LocaleActivity.language = resolved.code
        }

        val res = resources
        // -1 means no mode was saved, so the system's current night setting decides; an undefined
        // setting falls back to light mode.
        var savedUiMode = prefs.getInt("current_ui_mode", -1)
        if (savedUiMode == -1) {
            val uiMode = res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            savedUiMode = when {
                uiMode == Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
                uiMode == Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        }
        AppCompatDelegate.setDefaultNightMode(savedUiMode)

        // If starting ads throws, the error is logged to Crashlytics and start-up carries on.
        try {
            MobileAds.initialize(this, AdsInitListener())
        } catch (e: Exception) {
            val emsg = "Ads crashed on: " + e.localizedMessage
            FirebaseCrashlytics.getInstance().log("app: $emsg")
        }

        // The count is incremented before use, so on the first launch (stored 0) it is 1 and
        // auto-connect is switched on.
        var count = prefs.getInt("startup_count", 0)
        prefs.putInt(++count, "startup_count")
        if (count == 1) {
            prefs.putBoolean("auto_connect_on", true)
        }

        AppHelper.getUniqueDeviceName()
        val prefsName = prefs.getString("unique_device_id", null)
        if (prefsName == null) {
            // A dashless UUID is 32 hex characters; the first 12 become the id, and an existing id
            // is never replaced.
            var name = UUID.randomUUID().toString()
            name = name.replace("-", "").substring(0, 12)
            prefs.putString("unique_device_id", name)
        }
    }
}
