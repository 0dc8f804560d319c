package com.bravovik.remotefortoshiba.wol

import android.content.Intent
import android.net.wifi.WifiManager
import app.wol.WakeOnLan
import cast.CastHelper
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.host.Network
import com.bravovik.remotefortoshiba.screens.idleUntil
import connect.ConnectionReferer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import platform.Platform
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import saveddevices.DeviceManager
import wol.WakeOnLanListener

@RunWith(RobolectricTestRunner::class)
class WakeOnLanTest {

    @get:Rule
    val host = AppHostRule()

    @get:Rule
    val screens = OpenedScreens()

    @Test
    fun connectingToASleepingSavedTvSendsTheMagicPacket() {
        WakeOnLanListener().use { tvCard ->
            Network.wifiOnLoopback("127.0.0.1")
            System.setProperty("tvremote.port.6466", tvCard.port.toString())
            DeviceManager.instance.reset()
            val tv = SavedContactableDevice(SavedContactableDevice.ADAPTER_NAME, friendlyName = "Bedroom TV", ip = "127.0.0.1")
            DeviceManager.instance.addDevice(tv)
            WakeOnLan.saveMacAddresses("Bedroom TV", "127.0.0.1", listOf("a1b2c3d4e5f6"))

            CastHelper.selectedDevice = tv
            val intent = Intent().putExtra("connection_referer", ConnectionReferer.SAVED_DEVICE)
            screens.open(ConnectionActivity::class.java, intent)

            idleUntil("the magic packet") { tvCard.packets.isNotEmpty() }
            val mac = byteArrayOf(0xA1.toByte(), 0xB2.toByte(), 0xC3.toByte(), 0xD4.toByte(), 0xE5.toByte(), 0xF6.toByte())
            val expected = ByteArray(6) { 0xFF.toByte() } + (1..16).fold(ByteArray(0)) { bytes, _ -> bytes + mac }
            assertArrayEquals(expected, tvCard.packets.first())
            // The search that the wake attempt starts replaces the connect screen's search, so
            // a moment later one multicast lock is held, not two.
            Thread.sleep(500)
            val wifi = shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java))
            idleUntil("a single multicast lock", 2_000) { wifi.activeLockCount == 1 }
        }
    }

    @Test
    fun aVidaaTvIsWokenOnItsOwnPortsOnly() {
        WakeOnLanListener().use { vidaaPort ->
            WakeOnLanListener().use { androidTvPort ->
                Network.wifiOnLoopback("127.0.0.1")
                System.setProperty("tvremote.port.36669", vidaaPort.port.toString())
                System.setProperty("tvremote.port.6466", androidTvPort.port.toString())
                DeviceManager.instance.reset()
                val tv = SavedContactableDevice(SavedContactableDevice.ADAPTER_NAME, platformName = Platform.USER_PLATFORM_VIDAA.platformName, friendlyName = "Hall TV", ip = "127.0.0.1")
                DeviceManager.instance.addDevice(tv)
                WakeOnLan.saveMacAddresses("Hall TV", "127.0.0.1", listOf("A1:B2:C3:D4:E5:F6"))

                CastHelper.selectedDevice = tv
                screens.open(ConnectionActivity::class.java, Intent().putExtra("connection_referer", ConnectionReferer.SAVED_DEVICE))

                // all four ports would start with 6466; a Vidaa TV gets 36669 first
                idleUntil("the magic packet") { vidaaPort.packets.isNotEmpty() }
                assertEquals(0, androidTvPort.packets.size)
            }
        }
    }
}
