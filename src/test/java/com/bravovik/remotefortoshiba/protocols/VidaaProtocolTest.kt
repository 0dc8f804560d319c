package com.bravovik.remotefortoshiba.protocols

import android.content.Intent
import app.callbacks.ConnectedToPlatform
import app.device.connect.ConnectionViewModel
import app.ui.binding.DialogBinding
import app.view.TextInputDialog
import cast.CastHelper
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import com.bravovik.remotefortoshiba.host.Network
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.screens.nextStarted
import com.bravovik.remotefortoshiba.screens.tap
import connect.ConnectionReferer
import saveddevices.DeviceManager
import app.callbacks.PopDialogAction
import apps.AppEntry
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vidaa.VidaaStandIn
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Vidaa way of the smart adapter (MQTT over TLS with the project's test keystores, the PIN the
 * TV shows, then keys, text, apps and input sources) against the stand-in TV on loopback, from the
 * connection screen: the Android TV way finds no TV and the adapter falls back to it.
 */
@RunWith(RobolectricTestRunner::class)
class VidaaProtocolTest {

    @get:Rule
    val host = AppHostRule()

    @get:Rule
    val screens = OpenedScreens()

    private lateinit var tv: VidaaStandIn
    private lateinit var driver: ConnectionDriver
    private val ports = listOf("6466", "6467", "36669")

    @Before
    fun startTv() {
        tv = VidaaStandIn.start()
        driver = ConnectionDriver { tv.lines() }
        val noAndroidTv = ConnectionDriver.closedPort().toString()
        System.setProperty("tvremote.port.6466", noAndroidTv)
        System.setProperty("tvremote.port.6467", noAndroidTv)
        System.setProperty("tvremote.port.36669", tv.port.toString())
        loadRemoteConfig()
    }

    @After
    fun stopTv() {
        screens.close()
        tv.close()
        ports.forEach { System.clearProperty("tvremote.port.$it") }
        System.clearProperty("tvremote.host")
    }

    private fun dialogs() = driver.states.filterIsInstance<PopDialogAction>().size

    private fun connected() = driver.states.filterIsInstance<ConnectedToPlatform>().firstOrNull()

    private fun <T> list(fetch: suspend ((Any?) -> Any?) -> Unit): List<T> {
        val lists = CopyOnWriteArrayList<Any>()
        driver.adapter.scope!!.launch { fetch { lists.add(it ?: Unit) } }
        @Suppress("UNCHECKED_CAST")
        return driver.await("list") { lists.firstOrNull() } as List<T>
    }

    @Test
    fun theScreenConnectsWithTheShownPinThenKeysTextAppsAndSourcesReachTheTv() {
        Network.wifiOnLoopback("127.0.0.1")
        DeviceManager.instance.reset()
        CastHelper.selectedDevice = ContactableDevice("Stand-in TV", "127.0.0.1")
        val intent = Intent().putExtra("connection_referer", ConnectionReferer.SEARCH).putExtra("is_device_discovered", true)
        val screen = screens.open(ConnectionActivity::class.java, intent)

        val pin = driver.await("PIN") { tv.awaitPin(50) }
        idleUntil("the PIN dialog", 10_000) { screen.currentDialog is TextInputDialog }
        val dialog = screen.currentDialog!!.binding as DialogBinding
        dialog.inputET.setText(pin)
        tap(dialog.submitBtn)

        assertEquals(SmartOnlineContainerActivity::class.java.name, nextStarted().component?.className)
        assertTrue(tv.lines().contains("PIN ACCEPTED"))
        driver.adapter = App.appConfig as ConnectionViewModel
        val context = driver.context

        assertNull(driver.send { vm, cb -> vm.sendKey(context, "volume_vol_up", cb) })
        assertEquals("KEY KEY_VOLUMEUP", driver.await("key") { tv.awaitLine("KEY", 50) })
        assertNull(driver.send { vm, cb -> vm.sendKey(context, "general_power", cb) })
        driver.await("power") { tv.awaitLine("KEY KEY_POWER", 50) }

        assertNull(driver.send { vm, cb -> vm.connector!!.resumeCastSession(" ", cb) })
        assertEquals("TEXT Lit_SPACE", driver.await("text") { tv.awaitLine("TEXT", 50) })

        val apps = list<AppEntry> { cb -> driver.adapter.connector!!.refreshCastDevices(cb) }
        assertEquals(listOf("Netflix", "YouTube"), apps.map { it.name })
        assertNull(driver.send { vm, cb -> vm.connector!!.updateCastSession(apps[1].id!!, cb) })
        assertEquals("APP youtube", driver.await("app launch") { tv.awaitLine("APP", 50) })

        val sources = list<AppEntry> { cb -> driver.adapter.connector!!.attachCastScope(cb) }
        assertEquals("HDMI 1", sources[1].name)
        assertNull(driver.send { vm, cb -> vm.connector!!.openCastChannel(context, sources[1].id!!, cb) })
        assertEquals("SOURCE 4", driver.await("source") { tv.awaitLine("SOURCE", 50) })
    }

    @Test
    fun aWrongPinIsRefusedAndAskedAgainWhileTheReversedPinPasses() {
        driver.connect()
        val pin = driver.await("PIN") { tv.awaitPin(50) }
        driver.await("PIN dialog") { dialogs().takeIf { it > 0 } }
        val asked = dialogs()
        val wrong = (1..9).map { String.format(Locale.ROOT, "%04d", (pin.toInt() + it * 1111) % 10000) }
            .first { it != pin && it != pin.reversed() }

        driver.enterCode(wrong)

        // Refused as typed and reversed; the screen asks for the PIN again.
        driver.await("refusals") { tv.lines().filter { it.startsWith("PIN REFUSED") }.takeIf { it.size == 2 } }
        assertEquals("PIN REFUSED ${wrong.reversed()}", tv.lines().last { it.startsWith("PIN REFUSED") })
        driver.await("PIN asked again") { dialogs().takeIf { it > asked } }
        assertNull(connected())

        // A PIN typed the wrong way round passes on the reversed retry.
        driver.enterCode(pin.reversed(), n = dialogs())
        driver.await("connected") { connected() }
        assertTrue(tv.lines().contains("PIN ACCEPTED"))
    }
}
