package com.bravovik.remotefortoshiba.protocols

import android.os.Looper
import androidx.lifecycle.Observer
import app.callbacks.PopDialogAction
import app.callbacks.ViewState
import app.device.connect.ConnectionViewModel
import app.device.connect.DeviceConnectCoroutine
import app.view.TextInputDialog
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Connects the smart adapter to a TV on loopback as the connection screen does (ConnectIo: the
 * device is remembered, the adapter gets the screen's scope and DeviceConnectCoroutine connects),
 * records the states the screen would show and answers the dialogs it pops as the user does.
 */
class ConnectionDriver(private val tvLines: () -> List<String>) {
    val states = CopyOnWriteArrayList<ViewState>()
    val context get() = RuntimeEnvironment.getApplication()
    lateinit var adapter: ConnectionViewModel

    fun connect(): ConnectionViewModel {
        val device = ContactableDevice("Stand-in TV", "127.0.0.1")
        App.preferences.putString("last_connection_attempt_device_name", device.name)
        App.preferences.putString("last_connection_attempt_device_ip", device.ip)
        adapter = ConnectionViewModel()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        adapter.init(context, scope)
        adapter.liveState.observeForever(Observer { states.add(it) })
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            (DeviceConnectCoroutine(adapter, context, device, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        return adapter
    }

    /** Types [code] into the [n]th dialog the adapter popped and taps its button. */
    fun enterCode(code: String, n: Int = 1) {
        val dialog = await("dialog $n") { states.filterIsInstance<PopDialogAction>().getOrNull(n - 1)?.dialog }
        @Suppress("UNCHECKED_CAST")
        ((dialog as TextInputDialog).userOnPositiveBtnClick as (Any?, Any?) -> Any?).invoke(dialog, code)
    }

    fun <T> await(what: String, timeoutMillis: Long = 20_000, probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("No $what; states $states; TV ${tvLines()}")
    }

    /** Runs a send of the adapter on its scope and gives the error its callback got (null: sent). */
    fun send(block: suspend (ConnectionViewModel, (Exception?) -> Unit) -> Unit): Exception? {
        val result = CopyOnWriteArrayList<Any>()
        adapter.scope!!.launch { block(adapter) { result.add(it ?: Unit) } }
        return await("send result") { result.firstOrNull() } as? Exception
    }

    companion object {
        /** A loopback port nothing listens on (a TV that isn't there). */
        fun closedPort(): Int = ServerSocket(0).use { it.localPort }
    }
}
