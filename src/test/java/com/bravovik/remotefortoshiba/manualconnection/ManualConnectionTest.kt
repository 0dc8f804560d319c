package com.bravovik.remotefortoshiba.manualconnection

import androidtv.AndroidTvStandIn
import app.device.connect.AppDialog
import app.view.TextInputDialog
import cast.CastHelper
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.host.Network
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import com.bravovik.remotefortoshiba.screens.nextStarted
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import saveddevices.DeviceManager

@RunWith(RobolectricTestRunner::class)
class ManualConnectionTest {

    @get:Rule
    val host = AppHostRule()

    @get:Rule
    val screens = OpenedScreens()

    @Test
    fun manualScreenRefusesBadAddressesAndConnectsToAGoodOne() {
        DeviceManager.instance.reset()
        val search = screens.open(SearchActivityNew::class.java)
        search.binding.settingsSection.rootView.performClick()
        val screen = screens.open(ManualConnectionActivity::class.java, nextStarted())
        val app = shadowOf(RuntimeEnvironment.getApplication())

        val root = screen.binding.root
        fun dialog() = (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { it is AppDialog }
        for (bad in listOf("", "192.168.1")) {
            screen.binding.ipET.setText(bad)
            screen.binding.connectBtn.performClick()
            idleUntil("the invalid-address dialog") { dialog() != null }
            assertNotNull(screen.findText(screen.getString(R.string.ip_not_valid)))
            assertNull(app.nextStartedActivity)
            dialog()!!.performClick()
            idleUntil("the dialog closed") { dialog() == null }
        }

        AndroidTvStandIn.start().use { tv ->
            Network.wifiOnLoopback("127.0.0.1")
            System.setProperty("tvremote.port.6466", tv.remotePort.toString())
            System.setProperty("tvremote.port.6467", tv.pairingPort.toString())
            loadRemoteConfig()
            // the comma a number keyboard gives is read as a dot
            screen.binding.ipET.setText("127,0,0,1")
            screen.binding.connectBtn.performClick()
            val connecting = nextStarted()
            assertEquals(ConnectionActivity::class.java.name, connecting.component?.className)
            assertEquals("127.0.0.1", CastHelper.selectedDevice?.ip)

            // a TV that isn't saved has no MAC to wake it by: it is connected to at once and shows its code
            val connection = screens.open(ConnectionActivity::class.java, connecting)
            idleUntil("the pairing dialog", 20_000) { connection.currentDialog is TextInputDialog }
            tv.awaitPairingCode(5_000)
            screens.close()
        }
    }
}
