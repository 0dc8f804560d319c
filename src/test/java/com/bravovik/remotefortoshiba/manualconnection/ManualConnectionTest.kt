package com.bravovik.remotefortoshiba.manualconnection

import app.device.connect.AppDialog
import cast.CastHelper
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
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

        // the comma a number keyboard gives is read as a dot
        screen.binding.ipET.setText("127,0,0,1")
        screen.binding.connectBtn.performClick()
        assertEquals(ConnectionActivity::class.java.name, nextStarted().component?.className)
        assertEquals("127.0.0.1", CastHelper.selectedDevice?.ip)
    }
}
