package com.bravovik.remotefortoshiba.startup

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.bravovik.remotefortoshiba.R
import java.time.Duration
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.screens.chooseRemote
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.tapOnScreen
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @get:Rule val host = AppHostRule()

    /** Runs the main looper until the app starts another activity (the startup works on IO too). */
    private fun nextStarted(): Intent {
        val app = shadowOf(App.instance)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no activity started")
    }

    @Test
    fun firstStartEndsOnRemoteSelect() {
        val root = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        assertEquals(RemoteSelectActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(root.isFinishing)
        val prefs = App.instance.getPreferences().prefs
        assertEquals(1, prefs.getInt("startup_count", 0))
        assertEquals(12, prefs.getString("unique_device_id", null)!!.length)
        assertTrue(prefs.getBoolean("fetched_remote_config_once", false))
    }

    @Test
    fun remoteSelectOpensTheScreenOfEachCategory() {
        assertEquals(SearchActivityNew::class.java.name, chooseRemote("SmartTV").component!!.className)
        // An IR remote on a phone without an IR emitter runs on the headset-jack dongle.
        assertEquals(OnlineContainerIRInputActivity::class.java.name, chooseRemote("Box").component!!.className)
    }

    @Test
    fun withoutNetworkTheStartWaitsUntilItIsBack() {
        val network = shadowOf(App.instance.getSystemService(ConnectivityManager::class.java))
        network.setDefaultNetworkActive(false)
        val root = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val retry = root.getString(R.string.dialog_btn_text_connection_cta)
        idleUntil("the no-connection dialog") { root.findText(retry) != null }

        network.setDefaultNetworkActive(true)
        tapOnScreen(root.findText(retry)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(RemoteSelectActivity::class.java.name, nextStarted().component!!.className)
    }
}
