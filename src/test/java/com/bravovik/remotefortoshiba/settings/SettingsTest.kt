package com.bravovik.remotefortoshiba.settings

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.ui.locale.LocaleActivity
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.iOSSwitchView
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.form.FormActivity
import com.bravovik.remotefortoshiba.help.HelpSelectionActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.removeads.RemoveAdsActivity
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.nextStarted
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsListItemArrow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SettingsTest {

    @get:Rule val host = AppHostRule()

    private val prefs get() = App.instance.getPreferences().prefs
    private val systemLocale = Locale.getDefault()

    private val nightMode = AppCompatDelegate.getDefaultNightMode()

    /** The chosen language and mode live in statics, which outlive a test. */
    @After
    fun systemLanguageAndMode() {
        LocaleActivity.language = null
        Locale.setDefault(systemLocale)
        App.savedDevice = null
        noActivities()
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    /** AppCompat keeps every activity of the process, earlier tests' too, to recreate on a new mode; a restart has none. */
    private fun noActivities() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    /** Settings as a screen of the app opens it (sender_tag 0 remote select, 1 search, 2 a remote). */
    private fun open(tag: Int?): SettingsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)
        if (tag != null) intent.putExtra("sender_tag", tag)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    private fun SettingsActivity.row(id: Int): View {
        var row: View? = null
        idleUntil("settings row ${resources.getResourceEntryName(id)}") { row = findViewById(id); row?.isShown == true }
        return row!!
    }

    @Test
    fun opensForEachSenderAndClosesForAnUnknownOne() {
        for (tag in 0..2) {
            val screen = open(tag)
            assertFalse(screen.isFinishing)
            assertEquals(tag, screen.sender.tag)
            assertTrue((screen.findViewById<RecyclerView>(R.id.itemsRecycler).adapter!!.itemCount) > 0)
            screen.row(R.id.vibrateSwitch)
        }
        assertTrue(open(3).isFinishing)
        assertTrue(open(null).isFinishing)
    }

    @Test
    fun switchesPersistTheirState() {
        val screen = open(0)
        for ((id, key) in listOf(R.id.vibrateSwitch to "vibrate_on", R.id.autoConnectSwitch to "auto_connect_on")) {
            val row = screen.row(id)
            assertTrue(row.findViewById<iOSSwitchView>(R.id.switchView).checked)
            row.performClick()
            assertFalse(key, prefs.getBoolean(key, true))
        }
        val again = open(0)
        assertFalse(again.row(R.id.vibrateSwitch).findViewById<iOSSwitchView>(R.id.switchView).checked)
        assertFalse(again.row(R.id.autoConnectSwitch).findViewById<iOSSwitchView>(R.id.switchView).checked)
    }

    @Test
    fun chosenLanguageAndDarkModeApplyAfterARestart() {
        val screen = open(2)
        screen.row(R.id.languageRow).performClick()
        val labels = screen.resources.getStringArray(R.array.language_labels)
        val codes = screen.resources.getStringArray(R.array.language_codes)
        val pick = codes.indexOfFirst { it.isNotEmpty() && it != "en" }
        var choice: View? = null
        // The rows show the language codes, as the settings list them.
        idleUntil("the language list") { choice = screen.findText(codes[pick]); choice != null }
        (choice!!.parent as View).performClick()
        idleUntil("the language saved") { prefs.getString("current_language_used", null) == codes[pick] }

        screen.findViewById<View>(R.id.rb_dark_ui_mode).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("current_ui_mode", -1))
        idleUntil("the restart notice") { screen.findText(screen.getString(R.string.restart_app_to_apply_changes)) != null }

        // A restart: the process starts afresh and App applies the saved choices at start.
        noActivities()
        LocaleActivity.language = null
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        App.instance.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val reopened = open(2)
        assertEquals(codes[pick], reopened.resources.configuration.locales[0].language)
        assertNotNull(findText(reopened.row(R.id.languageRow), labels[pick]))
        assertEquals(Configuration.UI_MODE_NIGHT_YES, reopened.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun latestUpdatesClearsItsBadgeAndOpensTheStorePage() {
        val screen = open(0)
        val row = screen.row(R.id.latestUpdatesRow) as SettingsListItemArrow
        val badge = row.findViewById<View>(R.id.newTv)
        assertTrue(badge.isShown)
        row.performClick()
        assertFalse(badge.isShown)
        assertFalse(prefs.getBoolean("red_dot_latest_updates", true))
        val store = nextStarted()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("details?id=" + screen.packageName))
        assertFalse(open(0).row(R.id.latestUpdatesRow).findViewById<View>(R.id.newTv).isShown)
    }

    @Test
    fun rowsOpenTheirScreens() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // One control mode: no remove-ads or mode section, and no troubleshoot row without a saved device.
        var screen = open(0)
        screen.row(R.id.vibrateSwitch)
        assertNull(screen.findViewById<View>(R.id.removeAdsButton)?.takeIf { it.isShown })
        assertFalse(screen.findViewById<View>(R.id.troubleshootRow).isShown)

        screen.row(R.id.helpCenterRow).performClick()
        assertEquals(FormActivity::class.java.name, nextStarted().component!!.className)
        screen.row(R.id.moreAppsRow).performClick()
        assertTrue(nextStarted().dataString!!.startsWith("market://play.google.com/store/apps/dev?id="))

        // Smart and IR modes: the remove-ads banner shows above the rest; a saved TV: troubleshoot.
        prefs.edit().putBoolean("is_app_smart", true).commit()
        App.savedDevice = SavedContactableDevice(SavedContactableDevice.ADAPTER_NAME, friendlyName = "TV", ip = "127.0.0.1")
        screen = open(0)
        screen.row(R.id.removeAdsButton).performClick()
        assertEquals(RemoveAdsActivity::class.java.name, nextStarted().component!!.className)
        screen.row(R.id.troubleshootRow).performClick()
        val help = nextStarted()
        assertEquals(HelpSelectionActivity::class.java.name, help.component!!.className)
        assertFalse(help.getBooleanExtra("is_device_connected", true))
        assertNull(app.nextStartedActivity)
    }
}
