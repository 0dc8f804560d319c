package com.bravovik.remotefortoshiba.connect

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidtv.AndroidTvStandIn
import app.ui.binding.DialogBinding
import app.view.TextInputDialog
import cast.CastHelper
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.host.Network
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import com.bravovik.remotefortoshiba.screens.nextStarted
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.screens.tap
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import connect.ConnectionReferer
import devices.CastAdapter
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import remotes.RemoteCategory
import remotes.RemoteDevice
import saveddevices.DeviceManager
import service.ServiceType
import ssdpresponder.SsdpResponder

@RunWith(RobolectricTestRunner::class)
class ConnectionScreenTest {

    @get:Rule
    val host = AppHostRule()

    @get:Rule
    val screens = OpenedScreens()

    private fun open(device: ContactableDevice, discovered: Boolean, referer: ConnectionReferer = ConnectionReferer.SEARCH): ConnectionActivity {
        CastHelper.selectedDevice = device
        val intent = Intent().putExtra("connection_referer", referer).putExtra("is_device_discovered", discovered)
        return screens.open(ConnectionActivity::class.java, intent)
    }

    @Test
    fun aTvFoundBySearchPairsWithTheShownCodeAndIsKeptAndItsRemoteSendsAKey() {
        SsdpResponder().use { found ->
            AndroidTvStandIn.start(found.host).use { tv ->
                Network.wifiOnLoopback(found.host, ssdpPort = found.port)
                System.setProperty("tvremote.port.6466", tv.remotePort.toString())
                System.setProperty("tvremote.port.6467", tv.pairingPort.toString())
                loadRemoteConfig()
                DeviceManager.instance.reset()
                // the SmartTV remote as remote select stores it
                val remote = RemoteDevice().apply { name = "SmartTV"; category = RemoteCategory.SMART }
                CastAdapter.load(RuntimeEnvironment.getApplication(), remote)!!.save(remote)
                val search = screens.open(SearchActivityNew::class.java)
                idleUntil("the TV in the list", 20_000) { search.findText("Stand-in TV") != null }
                search.binding.itemsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                val screen = screens.next<ConnectionActivity>(search, nextStarted())

                idleUntil("the pairing dialog", 20_000) { screen.currentDialog is TextInputDialog }
                val dialog = screen.currentDialog!!.binding as DialogBinding
                dialog.inputET.setText(tv.awaitPairingCode(5_000))
                tap(dialog.submitBtn)

                val smart = screens.next<SmartOnlineContainerActivity>(screen, nextStarted())
                // the TV is kept under "My devices"
                assertEquals("Stand-in TV", DeviceManager.instance.findDeviceByIp(found.host)?.name)
                idleUntil("the remote's connection", 20_000) { smart.isConnected() }
                tap(smart.window.decorView.findViewWithTag("volume_vol_up"))
                idleUntil("the key at the TV") { tv.awaitLine("KEY 24", 0) != null }
                screens.close()
            }
        }
    }

    @Test
    fun withoutWifiTheScreenShowsTheFailureAndDoesNotRetry() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val mobile = ShadowNetworkCapabilities.newInstance()
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, mobile)
        DeviceManager.instance.reset()
        val screen = open(ContactableDevice("Stand-in TV", "127.0.0.1"), discovered = false)

        idleUntil("the failure") { screen.binding.switcher.displayedChild == 1 }
        assertEquals(screen.getString(R.string.wifi_not_connected), screen.binding.status.text.toString())
        assertEquals(0, screen.viewModel.connectAttempts)
    }

    @Test
    fun aSavedTvFoundAtANewAddressMovesTheAttemptThere() {
        SsdpResponder(friendlyName = "Living Room TV").use { tv ->
            Network.wifiOnLoopback(tv.host, ssdpPort = tv.port)
            DeviceManager.instance.reset()
            val saved = SavedContactableDevice(SavedContactableDevice.ADAPTER_NAME, friendlyName = "Living Room TV", ip = "192.168.1.30")
            saved.addServiceIdentifier("uuid:${tv.uuid}::upnp:rootdevice", ServiceType.SSDP_SCAN)
            DeviceManager.instance.addDevice(saved)
            val screen = open(saved, discovered = false, ConnectionReferer.SAVED_DEVICE)

            idleUntil("the new address", 20_000) { screen.binding.ipText.text.startsWith(tv.host) }
            assertEquals(tv.host, screen.viewModel.device?.ip)
        }
    }

    @Test
    fun aTvThatDoesNotAnswerIsTriedAgain() {
        Network.wifiOnLoopback("127.0.0.1")
        listOf(6466, 6467, 36669).forEach { System.setProperty("tvremote.port.$it", ServerSocket(0).use { s -> s.localPort }.toString()) }
        loadRemoteConfig()
        val screen = open(ContactableDevice("Stand-in TV", "127.0.0.1"), discovered = true)

        val retry = "${screen.getString(R.string.connection_failed)}. ${screen.getString(R.string.please_wait_whilst_we_reconnect)} (#1)"
        idleUntil("the retry", 20_000) { screen.binding.status.text.toString() == retry }
        assertEquals(0, screen.binding.switcher.displayedChild)
    }
}
