/*
 * Coordinates device discovery on the local network through one shared manager. It builds two
 * discoverers: a ServiceDiscovery set up for two Android TV remote service types, and an
 * SsdpService. Each discoverer reports back to this manager, which collects the services it finds
 * into a map keyed by IP address. startDiscovery takes a Wi-Fi multicast lock and runs
 * startDiscoverers on IO, and onServiceAdded handles each service on a single-thread dispatcher
 * under a one-permit semaphore. When no discoverer is still running, stopDiscovery clears the
 * scanning flag and, on the main looper, releases the lock and tells the listener, where every
 * listener callback is posted.
 */
package app.search

import app.lambdas.SsdpService
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import discovery.PlaceholderSource
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.ixvito.ServiceConfig
import net.ixvito.ServiceDiscovery
import discovery.DiscoveryService as Discoverer
import discovery.DiscoveryCallback as DiscovererListener
import discovery.DiscovererRun
import saveddevices.DeviceManager

class DiscoveryManager : DiscovererListener {

    var listener: DiscoveryListener? = null
    /**
     * Keyed by device.ipAddress, so a later service from the same address replaces the earlier
     * entry; rescan always clears it, startDiscovery only when resetDevices is true.
     */
    val devices = ConcurrentHashMap<String, SavedContactableDevice>()

    var discoverers = arrayListOf<Discoverer>()
    /**
     * Set only in startDiscoverers and cleared by stopDiscovery; while false onServiceAdded drops
     * services, while true startDiscoverers returns at once.
     */
    var scanning = false

    /** scanning, as the retry coroutine names it. */
    var searching: Boolean
        get() = scanning
        set(value) {
            scanning = value
        }
    var attempt = 0
    var discoveryMode = 0
    var contextRef: WeakReference<Context>? = null
    var multicastLock: WifiManager.MulticastLock? = null
    /**
     * Lets stopDiscovery post its main-thread step once per start; startDiscovery resets it, which
     * also keeps an already posted stop from releasing a lock taken by that newer start.
     */
    var stopPending = false
    var ready = true

    val discoveryDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val serviceDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * With one permit, a service's handling, including its follow-up discovery run, finishes
     * before the next service's starts.
     */
    val permit = Semaphore(1)
    val pendingItems = ArrayList<Any?>()

    companion object {
        @JvmField
        val lazyInstance = lazy { DiscoveryManager() }

        val instance: DiscoveryManager
            get() = lazyInstance.value
    }


    // DiscovererListener

    override fun onServiceAdded(service: PlaceholderSource) {
        // Services reported after a stop are ignored and not stored.
        if (!scanning) return
        CoroutineScope(serviceDispatcher).launch {
            permit.acquire()
            try {
                val device = SavedContactableDevice(service)
                devices[device.ipAddress] = device
                notifyDeviceState(service, device, true)
                Handler(Looper.getMainLooper()).post { listener?.onServiceFound(service) }
                // Runs while the permit is held, so the next service waits until this run returns.
                ServiceDiscoveryCoroutine(service, this@DiscoveryManager).run()
            } finally {
                permit.release()
            }
        }
    }

    override fun onDiscovererChanged(discoverer: Discoverer) {
        CoroutineScope(Dispatchers.IO).launch {
            // The check runs in a launched coroutine, so the callback returns at once; the stop
            // happens only when every discoverer reports not running.
            if (scanning && discoverers.none { it.isRunning }) {
                stopDiscovery()
            }
        }
    }


    // Discovery lifecycle

    fun startDiscovery(context: Context, protocol: Int) = startDiscovery(context, protocol, false, false)

    fun startDiscovery(context: Context, protocol: Int, activateWifiLock: Boolean, resetDevices: Boolean) {
        attempt = 0
        discoveryMode = protocol

        if (resetDevices) {
            devices.clear()
        }

        stopPending = false
        contextRef = WeakReference(context.applicationContext)

        // Forced, so each start rebuilds the list; the non-forced call in startDiscoverers then
        // keeps these instances.
        initDiscoverers(context, true)

        CoroutineScope(Dispatchers.IO).launch {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // On Android, Wi-Fi multicast replies are received only while a multicast lock is
            // held. A lock still held from an earlier start is released before it is replaced,
            // under the manager's lock, so two starts at once never both keep theirs.
            synchronized(this@DiscoveryManager) {
                releaseMulticastLock()
                val lock = wifi?.createMulticastLock("lockpoint")
                multicastLock = lock
                lock?.acquire()
            }

            startDiscoverers()
        }
    }

    fun stopDiscovery() {
        scanning = false

        // Two stops in a row post only one main-thread task and one onDiscoveryStopped.
        if (stopPending) return
        stopPending = true

        Handler(Looper.getMainLooper()).post {
            // A start since the stop holds its own lock, which stays.
            if (stopPending) releaseMulticastLock()
            listener?.onDiscoveryStopped()
        }
    }

    fun rescan(reset: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            devices.clear()

            // stopDiscovery clears scanning synchronously, so the startDiscoverers call made by
            // the new start is not skipped by its early return.
            if (scanning) {
                stopDiscovery()
                val context = contextRef?.get() ?: return@launch
                startDiscovery(context, discoveryMode, reset, true)
            }
        }
    }

    fun notifyDeviceState(event: PlaceholderSource, device: SavedContactableDevice?, active: Boolean) {
        Handler(Looper.getMainLooper()).post {
            if (device != null) listener?.onDeviceStateChanged(event, device, active)
        }
    }

    fun initDiscoverers(context: Context, forced: Boolean) {
        if (discoverers.isEmpty() || forced) {
            val result = arrayListOf<Discoverer>()
            val sigmaTask = ServiceConfig().apply {
                timeoutMillis = 4500

                val implementation = ServiceDiscovery(this)
                discovery = implementation

                serviceTypes = listOf("_androidtvremote._tcp.", "_androidtvremote2._tcp.")
            }
            result.add(sigmaTask)

            val ssdpTask = SsdpService()
            result.add(ssdpTask)

            discoverers = result
        }

        DeviceManager.instance.loadDevices()
    }

    suspend fun startDiscoverers() {
        if (scanning) return

        val context = contextRef?.get()
        // With no discoverers or no live context nothing can run, so the scan is reported as
        // stopped.
        if (discoverers.isEmpty() || context == null) {
            stopDiscovery()
            return
        }

        scanning = true
        initDiscoverers(context, false)
        for (discoverer in discoverers) {
            discoverer.listener = this

            val task = DiscovererRun(discoverer, this, context)
            // withContext suspends until each task completes, so discoverers start one after
            // another in list order.
            withContext(Dispatchers.IO, task)
        }
    }

    fun releaseMulticastLock() {
        val lock = multicastLock ?: return
        // If release throws, the field keeps the old lock and the message is only printed.
        if (lock.isHeld) {
            try {
                multicastLock?.release()
                multicastLock = null
            } catch (e: Exception) {
                println(e.localizedMessage)
            }
        }
    }
}
