package com.bravovik.remotefortoshiba.search

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Looper
import cast.CastHelper
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.host.Network
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.nextStarted
import com.bravovik.remotefortoshiba.screens.tapOnScreen
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import java.net.InetAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import saveddevices.DeviceManager
import session.ConnectionState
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

    /** Two TVs found over mDNS are resolved one after the other, and both are listed. */
    @Test
    fun searchResolvesEachTvFoundOverMdns() {
        DeviceManager.instance.reset()
        Network.wifiOnLoopback("127.0.0.1")
        val activity = screens.open(SearchActivityNew::class.java)
        val nsd = shadowOf(activity.getSystemService(NsdManager::class.java))
        val type = "_androidtvremote2._tcp."
        idleUntil("the mDNS search") { !nsd.getDiscoveryListeners(type).isNullOrEmpty() }
        val tvs = listOf("127.0.0.2", "127.0.0.3").map { ip ->
            NsdServiceInfo().apply {
                serviceName = "TV $ip"
                serviceType = type
                hostAddresses = listOf(InetAddress.getByName(ip))
            }
        }
        tvs.forEach { nsd.getDiscoveryListeners(type)!!.single().onServiceFound(it) }
        for (tv in tvs) {
            idleUntil("the resolve of ${tv.serviceName}", 2_000) { !nsd.getResolveListeners(tv).isNullOrEmpty() }
            val resolve = nsd.getResolveListeners(tv)!!.single()
            // NsdManager forgets a resolve that has ended before it calls back.
            ReflectionHelpers.callInstanceMethod<Unit>(nsd, "removeResolveListener", ClassParameter.from(NsdManager.ResolveListener::class.java, resolve))
            resolve.onServiceResolved(tv)
        }
        idleUntil("both TVs in the list") { activity.availableDevicesListAdapter.devices.size == 2 }
        assertEquals(listOf("127.0.0.2", "127.0.0.3"), activity.availableDevicesListAdapter.devices.map { it.ip })
    }

    /** "Other remotes (IR)" asks first: close leaves the search screen as it was, switch changes the mode. */
    @Test
    fun otherRemotesAsksBeforeSwitchingTheControlMode() {
        val search = screens.open(SearchActivityNew::class.java)
        val line = search.getString(R.string.session_switch_input)
        fun open() {
            tapOnScreen(search.findText(search.getString(R.string.search_other_remotes))!!)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertNotNull(search.findText(line))
        }
        open()
        tapOnScreen(search.findViewById(R.id.closeBtn))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(search.findText(line))
        assertFalse(search.isFinishing)
        assertNull(App.getPrefs().getString("curr_session_state_name", null))

        open()
        tapOnScreen(search.findViewById(R.id.switchBtn))
        assertEquals(RemoteSelectActivity::class.java.name, nextStarted().component?.className)
        assertEquals(ConnectionState.INPUT.name, App.getPrefs().getString("curr_session_state_name", null))
        assertTrue(search.isFinishing)
    }
}
