package com.bravovik.remotefortoshiba.saveddevices

import android.view.View
import app.devices.ui.EditableDeviceViewHolder
import app.devices.ui.actionIcon
import app.devices.ui.titleET
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.host.AppHostRule
import com.bravovik.remotefortoshiba.screens.OpenedScreens
import com.bravovik.remotefortoshiba.host.Network
import com.bravovik.remotefortoshiba.screens.findText
import com.bravovik.remotefortoshiba.screens.idleUntil
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saveddevices.DeviceManager
import service.ServiceType
import ssdpresponder.SsdpResponder

@RunWith(RobolectricTestRunner::class)
class SavedDevicesTest {

    @get:Rule
    val host = AppHostRule()

    @get:Rule
    val screens = OpenedScreens()

    private fun save(name: String, ip: String, ssdpIdentifier: String? = null) {
        DeviceManager.instance.reset()
        val device = SavedContactableDevice(SavedContactableDevice.ADAPTER_NAME, friendlyName = name, ip = ip)
        ssdpIdentifier?.let { device.addServiceIdentifier(it, ServiceType.SSDP_SCAN) }
        DeviceManager.instance.addDevice(device)
    }

    @Test
    fun aSavedTvIsListedRenamedAndRemovedInEditMode() {
        save("Bedroom TV", "192.168.1.20")
        val activity = screens.open(SearchActivityNew::class.java)
        idleUntil("the saved TV") { activity.findText("Bedroom TV") != null }
        val list = activity.binding.myDevicesRV
        val adapter = activity.myDevicesListAdapter

        activity.binding.editTV.performClick()
        idleUntil("the name field") { (list.findViewHolderForAdapterPosition(0) as? EditableDeviceViewHolder)?.binding?.titleET?.isShown == true }
        val row = (list.findViewHolderForAdapterPosition(0) as EditableDeviceViewHolder).binding
        row.titleET.requestFocus()
        row.titleET.setText("Kitchen TV")
        row.titleET.clearFocus()
        // the name changes in memory first; the stored list and records follow on the IO thread
        val prefs = app.util.AppHelper.getPreferences()
        idleUntil("the rename stored") { prefs.getStringList("saved_devices_names_list") == listOf("Kitchen TV") && prefs.getString("Bedroom TV", null) == null }
        idleUntil("the renamed row") { activity.findText("Kitchen TV") != null }
        DeviceManager.instance.reset()
        assertEquals("Kitchen TV", DeviceManager.instance.findDeviceByIp("192.168.1.20")?.name)

        (list.findViewHolderForAdapterPosition(0) as EditableDeviceViewHolder).binding.actionIcon.performClick()
        // "My devices" hides once its last TV is gone
        idleUntil("the section hidden") { adapter.itemCount == 0 && (list.parent as View).visibility == View.GONE }
        DeviceManager.instance.reset()
        assertNull(DeviceManager.instance.findDeviceByIp("192.168.1.20"))
    }

    @Test
    fun aSavedTvFoundAtANewAddressKeepsTheNewAddress() {
        SsdpResponder(friendlyName = "Living Room TV").use { tv ->
            Network.wifiOnLoopback(tv.host, ssdpPort = tv.port)
            save("Living Room TV", "192.168.1.30", "uuid:${tv.uuid}::upnp:rootdevice")
            val activity = screens.open(SearchActivityNew::class.java)

            val online = "${tv.host} (${activity.getString(R.string.search_device_online)})"
            idleUntil("the new address on the saved row", 20_000) { activity.findText(online) != null }
            DeviceManager.instance.reset()
            assertEquals("Living Room TV", DeviceManager.instance.findDeviceByIp(tv.host)?.name)
        }
    }
}
