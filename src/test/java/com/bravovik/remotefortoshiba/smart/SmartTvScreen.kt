package com.bravovik.remotefortoshiba.smart

import android.os.Looper
import androidtv.AndroidTvStandIn
import app.callbacks.ConnectedToPlatform
import app.device.connect.ConnectionViewModel
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remotefortoshiba.protocols.ConnectionDriver
import com.bravovik.remotefortoshiba.screens.idleUntil
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The smart remote screen as the connection screen leaves it: the Android TV stand-in (stubs/androidtv)
 * paired and connected by the app's adapter (through ConnectionDriver: DeviceConnectCoroutine, the user
 * typing the shown code), the adapter and device handed over through App, then the screen opened and
 * connected.
 * Declare it after AppHostRule.
 */
class SmartTvScreen : ExternalResource() {
    lateinit var tv: AndroidTvStandIn
    lateinit var adapter: ConnectionViewModel
    private val shown = ArrayList<ActivityController<SmartOnlineContainerActivity>>()

    override fun before() {
        tv = AndroidTvStandIn.start()
        System.setProperty("tvremote.host", "127.0.0.1")
        System.setProperty("tvremote.port.6466", tv.remotePort.toString())
        System.setProperty("tvremote.port.6467", tv.pairingPort.toString())
    }

    override fun after() {
        leave()
        tv.close()
        System.clearProperty("tvremote.port.6466")
        System.clearProperty("tvremote.port.6467")
    }

    fun open(): SmartOnlineContainerActivity {
        app.util.AdLoader.getRemoteConfig().config = app.remoteconfig.RemoteConfigHelper.setupDefaults()
        val driver = ConnectionDriver { tv.lines() }
        driver.connect()
        driver.enterCode(driver.await("the pairing code", 30_000) { tv.awaitPairingCode(20) })
        driver.await("the connection", 30_000) { driver.states.firstOrNull { it is ConnectedToPlatform } }
        return show(driver.adapter)
    }

    /** Hands the connected [adapter] over as the connection screen does and opens the smart remote screen. */
    fun show(adapter: ConnectionViewModel): SmartOnlineContainerActivity {
        this.adapter = adapter
        // The connection screen finishes as it opens this one, and the scope it gave the adapter ends.
        adapter.scope?.cancel()
        val device = ContactableDevice("Stand-in TV", "127.0.0.1")
        val remote = remotes.RemoteDevice().apply { name = "SmartTV"; category = remotes.RemoteCategory.SMART }
        devices.CastAdapter.load(RuntimeEnvironment.getApplication(), remote)!!.save(remote)
        App.appConfig = adapter
        App.savedDevice = SavedContactableDevice(SavedContactableDevice.ADAPTER_NAME, friendlyName = device.name, ip = device.ip)
        val screen = Robolectric.buildActivity(SmartOnlineContainerActivity::class.java).also { shown.add(it) }.setup().get()
        idleUntil("the screen's connection", 20_000) { screen.isConnected() }
        return screen
    }

    /**
     * The user leaves the smart remote (it pauses, stops and is destroyed) and the adapter's connection
     * ends, before the TV goes: a screen left open reconnects when its TV drops it, and would pair with
     * the next test's TV.
     */
    fun leave() {
        if (shown.isEmpty()) return
        shown.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        shown.clear()
        val released = CoroutineScope(Dispatchers.Main).launch { adapter.releaseConnection() }
        idleUntil("the connection's end") { released.isCompleted }
    }

    /** The stand-in's first event line starting with [prefix], waited for while the app's clock runs. */
    fun received(prefix: String, ms: Long = 10_000): String {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            tv.awaitLine(prefix, 20)?.let { return it }
        }
        throw AssertionError("no '$prefix' at the TV; it got ${tv.lines()}")
    }
}
