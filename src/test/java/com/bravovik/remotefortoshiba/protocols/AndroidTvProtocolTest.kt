package com.bravovik.remotefortoshiba.protocols

import androidtv.AndroidTvStandIn
import app.callbacks.ConnectedToPlatform
import app.callbacks.Disconnected
import app.callbacks.Failed
import app.callbacks.PopDialogAction
import app.device.connect.ConnectionViewModel
import apps.AppEntry
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.loadRemoteConfig
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.Platform
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Android TV way of the smart adapter (POLO pairing, then the remote channel) against the
 * stand-in TV on loopback, driven as the connection screen drives it.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidTvProtocolTest {

    @get:Rule
    val host = AppHostRule()

    private lateinit var tv: AndroidTvStandIn
    private lateinit var driver: ConnectionDriver
    private val ports = listOf("6466", "6467", "36669")

    @Before
    fun startTv() {
        tv = AndroidTvStandIn.start()
        driver = ConnectionDriver { tv.lines() }
        System.setProperty("tvremote.port.6466", tv.remotePort.toString())
        System.setProperty("tvremote.port.6467", tv.pairingPort.toString())
        // No Vidaa TV here: the second way fails at once.
        System.setProperty("tvremote.port.36669", ConnectionDriver.closedPort().toString())
        loadRemoteConfig()
    }

    @After
    fun stopTv() {
        tv.close()
        ports.forEach { System.clearProperty("tvremote.port.$it") }
    }

    private fun pair(): ConnectionViewModel {
        val adapter = driver.connect()
        driver.enterCode(driver.await("pairing code") { tv.awaitPairingCode(50) })
        driver.await("connected") { driver.states.filterIsInstance<ConnectedToPlatform>().firstOrNull() }
        driver.await("configure answer") { tv.awaitLine("CONNECTED", 50) }
        return adapter
    }

    @Test
    fun pairsWithTheShownCodeThenSendsKeysTextAndApps() {
        val adapter = pair()
        val context = driver.context

        assertEquals(Platform.USER_PLATFORM_ANDROID_TV_POLO, driver.states.filterIsInstance<ConnectedToPlatform>().first().platformType)
        assertNotNull(tv.awaitLine("PAIRED", 0))

        assertNull(driver.send { vm, cb -> vm.sendKey(context, "volume_vol_up", cb) })
        assertEquals("KEY 24 DOWN", driver.await("key") { tv.awaitLine("KEY 24", 50) })
        driver.await("key up") { tv.awaitLine("KEY 24 UP", 50) }

        // Mute is the volume mute key, not the microphone's.
        assertNull(driver.send { vm, cb -> vm.sendKey(context, "volume_mute", cb) })
        assertEquals("KEY 164 DOWN", driver.await("mute") { tv.awaitLine("KEY 164", 50) })

        assertNull(driver.send { vm, cb -> vm.sendKey(context, "a", cb) })
        assertEquals("TEXT a", driver.await("text") { tv.awaitLine("TEXT", 50) })

        // An app of the TV's catalog (gtv/apps) is launched by its link.
        val apps = CopyOnWriteArrayList<Any?>()
        adapter.scope!!.launch { adapter.connector!!.refreshCastDevices { apps.add(it); Unit } }
        val catalog = driver.await("app list") { apps.firstOrNull() } as List<*>
        val youTube = catalog.filterIsInstance<AppEntry>().first { it.name == "YouTube" }
        assertNull(driver.send { vm, cb -> vm.connector!!.updateCastSession(youTube.id!!, cb) })
        assertEquals("APP https://www.youtube.com", driver.await("app launch") { tv.awaitLine("APP", 50) })
    }

    @Test
    fun aWrongCodeIsRefusedAndTheFailureReachesTheScreen() {
        driver.connect()
        val shown = driver.await("pairing code") { tv.awaitPairingCode(50) }
        // The same length and alphabet as the shown code, but not it.
        val wrong = shown.reversed().let { if (it == shown) "AAAAAAAA" else it }
        driver.enterCode(wrong)
        // The next connector asks for the code again; a wrong one again ends the Android TV way,
        // and with no Vidaa TV either the screen gets the failure.
        driver.enterCode(wrong.let { if (it == tv.awaitPairingCode(0)) "AAAAAAAA" else it }, n = 2)
        val failed = driver.await("failure") { driver.states.filterIsInstance<Failed>().firstOrNull() }

        assertNotNull(failed.exception)
        assertNull(tv.awaitLine("PAIRED", 0))
        assertNull(tv.awaitLine("CONNECTED", 0))
    }

    @Test
    fun aPairedPhoneConnectsAgainWithoutACode() {
        pair()

        val again = ConnectionDriver { tv.lines() }
        again.connect()

        again.await("connected again") { again.states.filterIsInstance<ConnectedToPlatform>().firstOrNull() }
        assertTrue(again.states.none { it is PopDialogAction })
        assertEquals(1, tv.lines().count { it.startsWith("PAIRING CODE") })
    }

    @Test
    fun aLostConnectionIsReportedToTheViewModel() {
        pair()

        tv.dropConnections()

        assertNotNull(driver.await("disconnect") { driver.states.filterIsInstance<Disconnected>().firstOrNull() })
    }
}
