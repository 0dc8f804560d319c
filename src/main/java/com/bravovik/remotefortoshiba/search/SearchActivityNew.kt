/*
 * Shows network devices found by discovery alongside the user's saved devices, and opens a
 * connection when one is picked. Discovery callbacks fill availableDevicesListAdapter, merging
 * services that share an IP, and drive the empty-list label and the refresh animation. Saved
 * devices come from myDevicesListAdapter's repository, and their section is sized to fit its
 * items. Picking either kind stores the device in CastHelper.selectedDevice and starts
 * ConnectionActivity with referer extras. onCreate must run before any callback because it sets
 * binding and both lateinit adapters; onResume and onPause register and unregister the activity
 * with the sessions object.
 */
package com.bravovik.remotefortoshiba.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.connect.ConnectionActivity
import org.w3c.dom.Element
import ads.AdBanner as BannerStrings
import ads.AdBanner
import base.BaseActivity
import cast.CastHelper
import connect.ConnectionReferer
import app.ui.binding.EditFormBinding
import app.search.SearchScreenBinding as SettingsListLayoutBinding
import app.devices.ui.DeviceListAdapter
import app.devices.ui.EditableDeviceAdapter
import app.devices.ui.EditableDeviceViewHolder
import app.devices.ui.SearchCallback
import app.devices.ui.actionIcon
import app.devices.ui.actionLabel
import app.devices.ui.container
import app.devices.ui.icon
import app.devices.ui.input
import app.devices.ui.label
import connection.ConnectionType as ConnectionStatus
import app.search.DiscoveryListener
import display.DisplayUtils
import app.dispatch3.DispatchRunnable
import app.ui.touch.DragTouchListener
import app.codec.MapFactory
import kotlinx.coroutines.Job
import app.documents.BackPressCallback
import app.remote2.RemoteUtils
import searching.SearchActionListener
import app.search.SearchButtonHandler
import searching.SearchEvents
import app.search.SearchRefreshTask
import discovery.PlaceholderSource as DiscoveryResult
import ssdp.SsdpDevice
import app.touch.ViewTouchListener
import net.renvanix.SocketFactoryProvider
import net.renvanix.TransportType
import app.search.DeviceConnectHandler
import app.util.AppHelper

class SearchActivityNew : BaseActivity(), DiscoveryListener, SocketFactoryProvider, SearchCallback,
    SearchEvents {

    lateinit var binding: SettingsListLayoutBinding

    /**
     * Returned unchanged by getConnectionSpec.
     */
    val transportType = TransportType.SEARCH
    /**
     * Cancelled in onStop when set; nothing shown here assigns it.
     */
    var job: Job? = null

    lateinit var availableDevicesListAdapter: DeviceListAdapter
    lateinit var myDevicesListAdapter: EditableDeviceAdapter
    /**
     * This listener and the one below differ only by their integer argument; the one below is put
     * on the manual-device row in onCreate.
     */
    val titleClickListener = SearchActionListener(this, 0)
    val actionClickListener = SearchActionListener(this, 1)
    val backPressCallback = BackPressCallback(this, 7)

    var banner: AdBanner? = null
    /** The banner loaded into binding.adsContainer (app.dispatch3.DispatchRunnable case 7). */
    var adView: com.google.android.gms.ads.AdView? = null
    /**
     * refreshTouchListener returns this same instance, so both names refer to one listener.
     */
    val dragListener = DragTouchListener(SearchButtonHandler(this, 1))
    /** The refresh button's listener (ViewTouchListener case 6 hands the refresh icon's touches to it). */
    val refreshTouchListener: DragTouchListener
        get() = dragListener
    /**
     * onCreate puts a separate ViewTouchListener(this, 6) on toolbarRow rather than this field.
     */
    val touchListener = ViewTouchListener(this, 6)
    val footerDragListener = DragTouchListener(SearchButtonHandler(this, 0))

    companion object {
        @JvmStatic
        fun rescanDiscovery() {
            // Called when a connection starts, when the connection type changes, and in onStop and
            // onDestroy.
            DisplayUtils.discovery().rescan(true)
        }

        @JvmStatic
        fun stopSearch() {
            DisplayUtils.getInstance().stopSearch()
        }
    }

    /**
     * Helper to refresh the visibility and height of the "My Devices" section.
     */
    fun updateMyDevicesView() {
        // Reads the adapter's item count, while the visibility check below reads the repository
        // list directly.
        val hasDevices = myDevicesListAdapter.itemCount != 0
        val headerTextId = if (hasDevices) 2131886690 else 2131886128
        binding.headerView.binding.title.setText(headerTextId)

        val myDevicesRV = binding.myDevicesRV
        // Returns without any change if the list has no ViewGroup parent.
        val container = myDevicesRV.parent as? ViewGroup ?: return
        val devices: MutableList<SavedContactableDevice>? = myDevicesListAdapter.repository.items

        // A null or empty list hides the whole container (8 is View.GONE); otherwise it is shown
        // (0 is View.VISIBLE).
        if (devices != null && !devices.isEmpty()) {
            container.setVisibility(0)
            val count = devices.size
            val itemHeight = myDevicesRV.resources.getDimensionPixelSize(2131166122)
            // The list height is fixed so every row fits, e.g. 3 devices at 60 px each plus 2 × 8
            // px gives 3*60 + 16 = 196 px.
            val totalHeight = count * itemHeight + 2 * myDevicesRV.resources.getDimensionPixelSize(2131166123)
            val updatedParams = myDevicesRV.layoutParams
            updatedParams.height = totalHeight
            myDevicesRV.setLayoutParams(updatedParams)
            return
        }
        container.setVisibility(8)
    }

    fun connectTo(
        device: ContactableDevice,
        isDiscovered: Boolean,
        referer: ConnectionReferer
    ) {
        rescanDiscovery()

        // Set before startActivity, presumably for ConnectionActivity to read the chosen device.
        CastHelper.selectedDevice = device
        val intent = Intent(
            this,
            ConnectionActivity::class.java
        )
        intent.putExtra("connection_referer", referer)
        // true for devices picked from the discovery list and false for saved ones.
        intent.putExtra("is_device_discovered", isDiscovered)
        startActivity(intent)
    }

    private fun onAvailableItemClick(device: ContactableDevice) {
        connectTo(device, true, ConnectionReferer.SEARCH)
    }

    override fun onResultReceived(device: SavedContactableDevice) {
        connectTo(device, false, ConnectionReferer.SAVED_DEVICE)
    }

    override fun onSavedDevicesChanged() {
        updateMyDevicesView()
    }

    /**
     * Shows the search as running; fullRefresh also redraws the refresh icon's state.
     */
    fun updateRefreshState(deviceFound: Boolean, fullRefresh: Boolean) {
        // A found device turns the label animation off; with none found the label is animated as
        // well.
        setRefreshing(!deviceFound, fullRefresh)
    }

    fun setNoDevicesLabelVisible(shouldVisible: Boolean) {
        if (shouldVisible) {
            // Returns early when the label already shows the requested state, so repeated calls do
            // not restart its animation.
            if (binding.noDevicesFoundLabel.alpha == 1f) return

            val label = binding.noDevicesFoundLabel
            com.bumptech.glide.f_2.n(label, 0L, null, 15)
        } else {
            if (binding.noDevicesFoundLabel.alpha == 0f) return

            val label = binding.noDevicesFoundLabel
            com.bumptech.glide.f_2.p(0, 7, 0L, label, null)
        }
    }

    /**
     * Animates the refresh label (when requested) and the refresh icon;
     * the icon animation finishes with a [SearchRefreshTask].
     */
    fun setRefreshing(animateLabel: Boolean, isInitial: Boolean) {
        if (animateLabel) {
            // The label animation runs only when animateLabel is true, while the icon below is
            // animated on every call.
            com.bumptech.glide.f_2.p(4, 2, 250L, binding.refreshTV, null)
        }
        // The task gets both flags and is passed to the icon animation below.
        val refreshTask = SearchRefreshTask(this@SearchActivityNew, animateLabel, isInitial)
        com.bumptech.glide.f_2.fadeOut(4, 250L, binding.iconView, refreshTask)
    }

    override fun onDiscoveryStarted() {
    }

    override fun onServiceFound(found: DiscoveryResult) {
        val adapter = availableDevicesListAdapter
        val ip = found.ip

        // Devices are keyed by IP: a service from an already-listed IP is added to that device and
        // the method returns without inserting a row or notifying the adapter.
        adapter.devices.find { it.ip == ip }?.let { existingDevice ->
            existingDevice.addService(found)
            return
        }

        val ssdpDevice = found as? SsdpDevice
        if (ssdpDevice != null) {
            // collect the MAC addresses listed in the model description
            try {
                val xml = ssdpDevice.description
                if (xml != null) {
                    // Only the first modelDescription element is read.
                    val root = com.bumptech.glide.d_2.elementsByTag(xml, "modelDescription").firstOrNull() as Element?
                    if (root != null) {
                        val description = root.textContent
                        // The description text is read as lines of key=value; only the macWifi and
                        // macEthernet keys are used.
                        description.split("\n").forEach {
                            val elem = it.split("=")
                            if (elem[0] == "macWifi" || elem[0] == "macEthernet") {
                                var mac = elem[1].toString().replace("\r", "")
                                mac = mac.replace(":", "")
                                // The value is normalised to colon-separated pairs, e.g.
                                // "AA:BB:CC:DD:EE:FF\r" loses the carriage return and colons to
                                // become "AABBCCDDEEFF", then chunked(2) rebuilds
                                // "AA:BB:CC:DD:EE:FF".
                                val output = mac.chunked(2).joinToString(":")

                                // The formatted MAC string is stored in the device's services
                                // list.
                                ssdpDevice.services.add(output)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A parsing error only prints a message; the device is still added below.
                println("Error parsing xml")
            }
        }

        // create new device, attach service, and add to adapter
        val newDevice = ContactableDevice(found.name, ip)
        // add service
        newDevice.addService(found)

        val availableAdapter = availableDevicesListAdapter
        val devices = availableAdapter.devices
        devices.add(newDevice)
        // Only the appended row is notified, so existing rows are not rebound.
        availableAdapter.notifyItemInserted(devices.size - 1)

        // Hides the empty-list label, since the list now holds at least one device.
        setNoDevicesLabelVisible(false)
    }

    override fun onDiscoveryStopped() {
    }

    override fun onConnectionChanged(status: ConnectionStatus) {
        rescanDiscovery()
    }

    override fun onDeviceStateChanged(
        result: DiscoveryResult,
        device: SavedContactableDevice,
        status: Boolean
    ) {
        // A false status changes nothing.
        if (status) {
            val myDevicesRV = binding.myDevicesRV
            var position: Int = -1
            val devices = myDevicesListAdapter.repository.items

            if (devices != null) {
                for (i in devices.indices) {
                    // Saved devices are matched by name, and the first match wins.
                    if (devices[i].name == device.name) {
                        position = i
                        break
                    }
                }
            }

            if (position >= 0) {
                // Rows that are off screen have no view holder, so only visible rows get the
                // updated label.
                val holder = myDevicesRV.findViewHolderForAdapterPosition(position) as? EditableDeviceViewHolder
                holder?.let {
                    val stateText = myDevicesRV.context.getString(2131886887)
                    val itemBinding = it.binding
                    // The label reads as the device IP followed by a state string in parentheses.
                    itemBinding.actionLabel.setText("${device.ip} (${stateText})")

                    val color = ContextCompat.getColor(it.itemView.context, 2131099803)
                    itemBinding.actionLabel.setTextColor(color)
                }
            }
        }
    }

    override fun onSearchFinished() {
        val devices = availableDevicesListAdapter.devices
        // The empty-list label is shown only when the search ended with no devices listed.
        setNoDevicesLabelVisible(devices.size == 0)
        setRefreshing(animateLabel = true, isInitial = false)
    }

    override fun getConnectionSpec(): TransportType = transportType

    override fun showErrorToast() {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, getString(2131886657), 1).show()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> requireChildView(root: View, id: Int): T {
        // A missing view throws a NullPointerException naming the resource, so layout mismatches
        // fail in onCreate and not later.
        val childView = ViewBindings.findChildViewById<View>(root, id)
        if (childView == null) {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast is unchecked; a wrong view type fails only where the value is used.
        return childView as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558439, null, false)

        // this view is only required to be present
        requireChildView<View>(view, 2131361871)

        // The arguments are positional, so their order must match the binding's constructor
        // parameters.
        binding = SettingsListLayoutBinding(
            view as ConstraintLayout,
            requireChildView(view, 2131361912),
            requireChildView(view, 2131361941),
            requireChildView(view, 2131361942),
            requireChildView(view, 2131361943),
            requireChildView(view, 2131361950),
            requireChildView(view, 2131362082),
            // the view 2131362122 is only required to be present
            requireChildView<View>(view, 2131362122).let {
                // The let block discards the checked view and passes this text view to the
                // constructor.
                requireChildView<AppCompatTextView>(view, 2131362166)
            },
            requireChildView(view, 2131362295),
            requireChildView(view, 2131362312),
            requireChildView(view, 2131362377),
            requireChildView(view, 2131362387),
            EditFormBinding.bind(requireChildView(view, 2131362388)),
            requireChildView(view, 2131362516),
            requireChildView(view, 2131362517),
            requireChildView(view, 2131362537),
            requireChildView(view, 2131362540),
            requireChildView(view, 2131362623),
            requireChildView(view, 2131362624),
            requireChildView(view, 2131362625),
            requireChildView(view, 2131362669),
            requireChildView(view, 2131362702),
            requireChildView(view, 2131362833),
            requireChildView(view, 2131362834),
            requireChildView(view, 2131362844)
        )

        // The inflated root is set as content only after every required child has been found.
        setContentView(view)

        RemoteUtils.saveLastOpenedVc(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        availableDevicesListAdapter = DeviceListAdapter(DeviceConnectHandler(this))

        val availableList = binding.itemsList
        // The adapter is created with a DeviceConnectHandler wrapping this activity.
        availableList.setAdapter(availableDevicesListAdapter)
        availableList.setLayoutManager(LinearLayoutManager(this))

        myDevicesListAdapter = EditableDeviceAdapter(this)

        val myDevicesRV = binding.myDevicesRV
        myDevicesRV.setAdapter(myDevicesListAdapter)
        myDevicesRV.setLayoutManager(LinearLayoutManager(this))

        // The repository is reset before the section is sized, so updateMyDevicesView sees the
        // reset list.
        myDevicesListAdapter.repository.reset()

        myDevicesListAdapter.notifyDataSetChanged()

        updateMyDevicesView()

        // The progress bar starts fully transparent.
        binding.progressBar.setAlpha(0f)

        setRefreshing(animateLabel = true, isInitial = false)

        val title = MapFactory.stringOf(this, 2131886766)

        com.bumptech.glide.c.c(
            binding.topTitleTV,
            null,
            title,
            null,
            0,
            0,
            0,
            125
        )

        com.bumptech.glide.e_2.e(this)

        // 0 is View.VISIBLE.
        binding.manualDeviceContainerView.setVisibility(0)

        val manualDevice = binding.settingsSection
        // Of the manual-device row, only the hint and label stay visible; the action label, icon,
        // input and action icon are hidden.
        manualDevice.actionLabel.setVisibility(8)
        manualDevice.icon.setVisibility(8)
        manualDevice.input.setVisibility(8)
        manualDevice.hint.setVisibility(0)
        manualDevice.hint.setText(2131886527)
        manualDevice.actionIcon.setVisibility(8)
        manualDevice.label.setVisibility(0)
        manualDevice.container.setOnClickListener(actionClickListener)

        // Each row gets its own SearchButtonHandler, told apart by the integer 0, 1 or 2.
        val dragTouchListener = DragTouchListener(SearchButtonHandler(this, 2))
        binding.sideRow.setOnTouchListener(dragTouchListener)
        binding.footerLayout.setOnTouchListener(footerDragListener)

        binding.toolbarRow.setOnTouchListener(ViewTouchListener(this, 6))

        binding.titleText.setOnClickListener(titleClickListener)
        binding.editTV.setOnClickListener(app.devices.ui.EditModeToggle(this))

        binding.scrollView.smoothScrollTo(0, 0)

        // Back presses go through backPressCallback.
        onBackPressedDispatcher.addCallback(backPressCallback)

        binding.helpBtn.setVisibility(View.GONE)

        // The banner is requested only when AppHelper is enabled and no banner is held yet.
        if (AppHelper.getInstance().isEnabled && banner == null) {
            val bannerId = DisplayUtils.string(BannerStrings.banner_search)
            val bannerMainTask = DispatchRunnable(
                7, this, bannerId
            )
            // Posting defers the banner work until the content layout's queue runs it, after
            // onCreate returns.
            binding.contentLayout.post(bannerMainTask)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rescanDiscovery()
    }

    override fun onPause() {
        super.onPause()
        val sessions = DisplayUtils.sessions()
        val listeners = sessions.listeners
        // The activity is removed from the session listeners before detaching, undoing what
        // onResume registered.
        if (listeners != null && listeners.contains(this)) {
            listeners.remove(this)
        }
        DisplayUtils.sessions().detach(this)
    }

    override fun onResume() {
        super.onResume()
        // Registration repeats on every resume and is undone in onPause.
        DisplayUtils.sessions().attach(this)
        DisplayUtils.sessions().registerListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Cancels the job if one is set, then starts another discovery scan.
        job?.cancel(null)
        rescanDiscovery()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up button goes through the same back dispatcher, so backPressCallback also handles
        // it.
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
