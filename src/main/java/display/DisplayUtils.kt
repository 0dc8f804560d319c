package display

import android.content.Context
import android.content.res.Resources
import adids.AdIds
import ads.AdBanner
import app.search.DiscoveryListener
import app.search.DiscoveryManager
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import connection.ConnectionType
import discovery.PlaceholderSource

/**
 * The search session of the search screen: starts and stops DiscoveryManager for it and hands
 * the results to the registered listeners. Also gives the screen's size.
 */
class DisplayUtils : DiscoveryListener {

    var searching = false
    var searchActivity: SearchActivityNew? = null
    val listeners = ArrayList<DiscoveryListener>()

    fun startSearch(context: Context, attempts: Int, pruneIPs: Boolean, recheckWifi: Boolean) {
        searching = true
        val manager = DiscoveryManager.instance
        manager.listener = this
        listeners.toList().forEach { it.onDiscoveryStarted() }
        manager.startDiscovery(context, attempts, recheckWifi, pruneIPs)
    }

    fun stopSearch() {
        DiscoveryManager.instance.stopDiscovery()
    }

    /**
     * A busy screen (another sheet open over it) stops the running search.
     */
    fun setBusy(busy: Boolean) {
        if (busy && searching) stopSearch()
    }

    /**
     * The search screen came to the front: it receives the results and a search starts.
     */
    fun attach(activity: SearchActivityNew) {
        searchActivity = activity
        startSearch(activity, 1, pruneIPs = true, recheckWifi = true)
    }

    fun detach(activity: SearchActivityNew) {
        if (searchActivity === activity) searchActivity = null
        if (listeners.isEmpty()) stopSearch()
    }

    /** The app restarts (after a purchase or a language change): see settings.AppActions. */
    fun prepareRestart(activity: android.app.Activity) = settings.AppActions.prepareRestart(activity)

    fun restart(activity: android.app.Activity) = settings.AppActions.restart(activity)

    fun registerListener(listener: DiscoveryListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun onDiscoveryStarted() {
        listeners.toList().forEach { it.onDiscoveryStarted() }
    }

    override fun onServiceFound(service: PlaceholderSource) {
        listeners.toList().forEach { it.onServiceFound(service) }
    }

    override fun onDeviceStateChanged(service: PlaceholderSource, device: SavedContactableDevice, changed: Boolean) {
        listeners.toList().forEach { it.onDeviceStateChanged(service, device, changed) }
    }

    override fun onDiscoveryStopped() {
        searching = false
        listeners.toList().forEach {
            it.onDiscoveryStopped()
            it.onSearchFinished()
        }
    }

    override fun onConnectionChanged(status: ConnectionType) {
        listeners.toList().forEach { it.onConnectionChanged(status) }
    }

    companion object {
        private val shared by lazy { DisplayUtils() }

        @JvmStatic
        fun getInstance(): DisplayUtils = shared

        @JvmStatic
        fun sessions(): DisplayUtils = shared

        @JvmStatic
        fun discovery(): DiscoveryManager = DiscoveryManager.instance

        /** A dialog listing entries under a title; a tap on one runs onItemClick. */
        @JvmStatic
        fun createListDialog(
            context: Context, @androidx.annotation.StringRes title: Int, entries: ArrayList<*>,
            onItemClick: (Any?, Any?) -> Unit,
        ): app.device.connect.AppDialog = settings.AppActions.createListDialog(context, title, entries, onItemClick)

        /** The ad unit id of a banner. */
        @JvmStatic
        fun string(banner: AdBanner): String = AdIds.idOf(banner)

        @JvmStatic
        fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

        @JvmStatic
        fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
    }
}
