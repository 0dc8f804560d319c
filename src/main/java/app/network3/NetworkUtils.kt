/*
 * Provides network and saved-device helpers for the app as one singleton. parseNsdService turns a
 * resolved NSD service into a ResolvedService with an IPv4 address and a display name built from
 * its TXT attributes. getLocalIpAddress asks the active network for an IPv4 address and falls back
 * to getWifiIpAddress, while getConnectionType reports the active transport. Saved devices are
 * kept in preferences as a name list under "saved_devices_names_list" plus one JSON entry per
 * device keyed by its name, so addSavedDevice, getSavedDevices and loadSavedDevice must agree on
 * that layout.
 */
package app.network3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.nsd.NsdServiceInfo
import android.net.wifi.WifiManager
import android.os.Build
import app.util.AppHelper
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedDeviceDeserializer
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedDeviceSerializer
import connection.ConnectionType
import service.ServiceType as ServiceSource
import java.net.InetAddress
import java.util.UUID
import json.JsonBuilder
import net.ixvito.ResolvedService

/**
 * Network helpers:
 * - persisting saved device metadata in preferences
 * - resolving the current IPv4 address across legacy Wi-Fi and modern network APIs
 * - mapping the active network to [ConnectionType]
 * - parsing [NsdServiceInfo] into the app's [ResolvedService] model
 */
object NetworkUtils {

    fun parseNsdService(info: NsdServiceInfo): ResolvedService? {
        // Only IPv4 text is kept: any address whose text contains ':' is skipped. On API 34+ the
        // first IPv4 entry among all host addresses wins. A service with only IPv6 addresses
        // yields null.
        val addressStr: String? = if (Build.VERSION.SDK_INT >= 34) {
            info.hostAddresses.firstNotNullOfOrNull {
                it.hostAddress?.takeIf { s -> ":" !in s }
            }
        } else {
            @Suppress("DEPRECATION")
            info.host?.hostAddress?.takeIf { ":" !in it }
        }
        if (addressStr == null) return null

        val attributes = info.attributes ?: return null
        // Null keys become "" and null values become "". Values are decoded as UTF-8, so a "bt"
        // value of bytes "TV" reads as "TV".
        val rawMap = attributes.mapKeys { (k, _) -> k ?: "" }
        val stringMap = rawMap.mapValues { (_, v) -> v?.toString(Charsets.UTF_8).orEmpty() }
        val txt = buildList {
            stringMap["bt"]?.let { if (it !in this) add(it) }
        }
        // txt is empty only when "bt" is absent, so the fallback in practice yields "u=<value>" or
        // "unknown_device".
        val name = when {
            txt.isNotEmpty() -> txt.joinToString("_")
            else -> {
                // first present "bt" or "u" attribute, written as key=value
                sequenceOf("bt", "u").mapNotNull { key ->
                    stringMap[key]?.let { key to it }
                }.firstOrNull()?.let { (k, v) -> "$k=$v" } ?: "unknown_device"
            }
        }
        return ResolvedService(
            info.serviceName,
            addressStr,
            name,
            ServiceSource.NSD
        ).also { it.txtRecords = txt; it.attributes = attributes }
    }

    @JvmField
    var isReady: Boolean = false

    @JvmField
    var ownerClass: Any? = null

    fun report(msg: String) {
        System.err.println("SLF4J: $msg")
    }

    fun logReportedException(msg: String, e: Throwable) {
        System.err.println(msg)
        System.err.println("Reported exception:")
        e.printStackTrace()
    }

    fun getLocalIpAddress(context: Context): InetAddress? {
        var ipAddress: InetAddress? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val linkProperties = connectivityManager.getLinkProperties(activeNetwork)
                ipAddress =
                    linkProperties?.linkAddresses?.find {
                        // A '.' in the host text marks an IPv4 address, so IPv6 link addresses are
                        // passed over.
                        it.address.hostAddress?.contains('.') == true
                    }?.address
                if (ipAddress != null) return ipAddress
            }
            // Reached when there is no active network or it has no IPv4 link address.
            ipAddress = getWifiIpAddress(context)
        } else {
            ipAddress = getWifiIpAddress(context)
        }
        return ipAddress
    }

    fun getWifiIpAddress(
        context: Context
    ): InetAddress? {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ip = wifiManager.connectionInfo.ipAddress
        // Zero is returned when Wi-Fi has no address.
        if (ip == 0) return null
        // The int holds the address low byte first. For example, 0x0100A8C0 becomes bytes C0 A8 00
        // 01, which is 192.168.0.1.
        val bytes = byteArrayOf(
            (ip and 0xff).toByte(),
            (ip shr 8 and 0xff).toByte(),
            (ip shr 16 and 0xff).toByte(),
            (ip shr 24 and 0xff).toByte()
        )
        return InetAddress.getByAddress(bytes)
    }

    fun getConnectionType(context: Context): ConnectionType {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            return when (cm.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                ConnectivityManager.TYPE_MOBILE -> ConnectionType.CELLULAR
                else -> ConnectionType.DISCONNECTED
            }
        }

        val network = cm.activeNetwork ?: return ConnectionType.DISCONNECTED
        val caps = cm.getNetworkCapabilities(network) ?: return ConnectionType.DISCONNECTED

        // Cellular is tested first, so a network reporting both transports counts as CELLULAR.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            else -> ConnectionType.DISCONNECTED
        }
    }

    fun addSavedDevice(savedDevice: SavedContactableDevice): Boolean {

        val savedDevices = AppHelper.getPreferences().getStringList("saved_devices_names_list")
            ?.toMutableList() ?: mutableListOf()
        // A duplicate name gets a dash and five hex characters from a random UUID, for example
        // "TV" becomes "TV-3f9a1". The caller's object is renamed in place.
        if (savedDevices.contains(savedDevice.name)) {
            savedDevice.name =
                "${savedDevice.name}-${UUID.randomUUID().toString().replace("-", "").take(5)}"
        }
        savedDevices.add(savedDevice.name)
        // The JSON is stored before the name list. On failure the list is not written, so no name
        // is left without data.
        savedDevice.saveDevice()?.let {
            println("Error saving obj: ${it.message}")
            return false
        }
        AppHelper.getPreferences().putStringList("saved_devices_names_list", savedDevices)
        return true
    }

    /**
     * Failures are returned instead of thrown; null means the JSON was written under the device's
     * name.
     */
    fun SavedContactableDevice.saveDevice(): Exception? {
        return try {
            val gson = JsonBuilder().registerTypeAdapter(SavedDeviceSerializer()).build()
            val json = gson.toJson(this)
            AppHelper.getPreferences().putString(this.name, json)
            null
        } catch (e: Exception) {
            e
        }
    }

    fun getSavedDevices(): ArrayList<SavedContactableDevice> {
        val retList = arrayListOf<SavedContactableDevice>()
        val savedDevicesNamesList = AppHelper.getPreferences().getStringList("saved_devices_names_list")
            ?: return retList
        val cpy = savedDevicesNamesList.toMutableList()
        // The loop runs over the stored list while removals go to the copy, so the list being
        // iterated is never modified.
        savedDevicesNamesList.forEach {
            loadSavedDevice(it)?.let { dvc ->
                retList.add(dvc)
            } ?: run {
                cpy.remove(it)
            }
        }
        // The list is written back only when some names had no stored JSON, which prunes stale
        // entries.
        if (cpy.size != savedDevicesNamesList.size)
            AppHelper.getPreferences().putStringList("saved_devices_names_list", cpy)
        return retList
    }

    fun loadSavedDevice(key: String): SavedContactableDevice? {
        // The "" default makes a missing key and an empty value both load as null.
        val json: String? = AppHelper.getPreferences().getString(key, "")

        return json?.takeIf { it.isNotEmpty() }?.let { data ->
            val gson = JsonBuilder().registerTypeAdapter(SavedDeviceDeserializer()).build()
            gson.fromJson(SavedContactableDevice::class.java, data)
        }
    }
}
