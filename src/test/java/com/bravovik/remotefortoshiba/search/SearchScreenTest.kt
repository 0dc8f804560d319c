package com.bravovik.remotefortoshiba.search

import cast.CastHelper
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.host.Network
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saveddevices.DeviceManager
import ssdpresponder.SsdpResponder

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    @get:Rule
    val host = AppHostRule()

    @get:Rule
    val screens = OpenedScreens()

    @Test
    fun searchListsTheTvFoundOverSsdpAndConnectsToIt() {
        DeviceManager.instance.reset()
        SsdpResponder(friendlyName = "Living Room TV").use { tv ->
            Network.wifiOnLoopback(tv.host, ssdpPort = tv.port)
            val activity = screens.open(SearchActivityNew::class.java)

            idleUntil("the TV in the list", 20_000) { activity.findText("Living Room TV") != null }
            assertEquals(tv.host, activity.availableDevicesListAdapter.devices.single().ip)

            activity.binding.itemsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals(ConnectionActivity::class.java.name, nextStarted().component?.className)
            assertEquals(tv.host, CastHelper.selectedDevice?.ip)
        }
    }
}
