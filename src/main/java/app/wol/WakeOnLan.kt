/*
 * Keeps device MAC addresses in preferences and wakes devices with Wake-on-LAN broadcasts. MACs
 * are saved and looked up under three keys built from device name and IP, each holding a
 * '$'-joined list of normalized addresses. splitMac and normalizeMac turn loose MAC text into six
 * colon-separated upper-case hex blocks, which sendMagicPacket parses into bytes for a UDP
 * broadcast. wakeDevice ties these together: it loads the stored MACs, returns early for a
 * connected device, and otherwise sends a packet for every MAC on every port of a
 * platform-dependent list.
 */
package app.wol

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice
import com.bravovik.remotefortoshiba.adapters.smart.devices.saveddevices.SavedContactableDevice
import app.device.connect.ConnectionViewModel
import app.device.connect.ModeSwitchMap
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import platform.Platform
import app.util.AppHelper
import app.util.HostOverrides
import app.remote2.RemoteUtils

class WakeOnLan {

    companion object {
        /**
         * Two separate senders; wakeDevice always sends through pri, whichever instance it is
         * called on.
         */
        val pri: WakeOnLan = WakeOnLan()
        val sec: WakeOnLan = WakeOnLan()

        /** The two senders under the names their callers use. */
        val instance: WakeOnLan
            get() = pri
        val secondaryInstance: WakeOnLan
            get() = sec

        @JvmStatic
        fun loadMacAddresses(deviceName: String, deviceIp: String): MutableList<String>? = getMacAddresses(deviceName, deviceIp)

        /**
         * Tries name plus IP, then IP alone, then name alone, and returns the list from the first
         * key that has one; null when none do.
         */
        fun getMacAddresses(deviceName: String, deviceIp: String): MutableList<String>? {
            val keys = listOf(
                formatKey("%s_%s_%s", "ToshibaAdapter", deviceName, deviceIp),
                formatKey("%s_%s", "ToshibaAdapter", deviceIp),
                formatKey("%s_%s", "ToshibaAdapter", deviceName)
            )
            for (k in keys) {
                val macs = loadMacAddresses(k)
                if (macs != null) {
                    return macs
                }
            }
            return null
        }

        @JvmStatic
        fun loadMacAddresses(key: String): MutableList<String>? {
            // A missing key yields null so the caller moves to the next key; a stored value is
            // split on '$', the separator saveMacAddresses joins with, and each part is
            // upper-cased.
            val raw = RemoteUtils.getStringPref(AppHelper.getPreferences(), key) ?: return null
            val mac = ArrayList<String>()
            for (p in raw.split('$')) {
                val m = p.uppercase(Locale.ROOT)
                mac.add(m)
            }
            return mac.toMutableList()
        }

        @JvmStatic
        fun splitMac(macInput: String): Array<String> {
            var mac = macInput
            mac = mac.replace(";", ":")

            // twelve characters without separators get a ':' after every pair
            if (Pattern.compile("([a-zA-Z0-9]){12}").matcher(mac).matches()) {
                val sb = StringBuilder()
                val len = mac.length
                // A colon goes before each even index from 2 on, so "aabbccddeeff" becomes
                // "aa:bb:cc:dd:ee:ff".
                for (i in 0 until len) {
                    if (i > 1 && i % 2 == 0) {
                        sb.append(":")
                    }
                    sb.append(mac[i])
                }
                mac = sb.toString()
            }
            val macPattern =
                Pattern.compile("((([0-9a-fA-F]){2}[-:]){5}([0-9a-fA-F]){2})")
            val m = macPattern.matcher(mac)
            // find() rather than matches() lets a MAC be picked out of longer text; only the first
            // match is used, and text with no match throws below.
            if (m.find()) {
                val s: String = m.group()
                val r = Pattern.compile("([:\\-])")
                val localArrayList: List<String>
                val localMatcher = r.matcher(s)
                // Cuts the matched text at each ':' or '-', giving six two-character blocks.
                if (localMatcher.find()) {
                    val parts = ArrayList<String>(10)
                    var j = 0
                    do {
                        parts.add(s.subSequence(j, localMatcher.start()).toString())
                        j = localMatcher.end()
                    } while (localMatcher.find())
                    parts.add(s.subSequence(j, s.length).toString())
                    localArrayList = parts
                } else {
                    localArrayList = listOf(s)
                }
                // trailing empty parts are dropped
                if (!localArrayList.isEmpty()) {
                    val localListIterator: ListIterator<String> =
                        localArrayList.listIterator(localArrayList.size)
                    while (localListIterator.hasPrevious()) {
                        if (localListIterator.previous().length == 0) continue
                        return localArrayList.take(localListIterator.nextIndex() + 1).toTypedArray()
                    }
                }
                return emptyList<String>().toTypedArray()
            }
            throw IllegalArgumentException("Invalid MAC address")
        }

        @JvmStatic
        fun saveMacAddresses(deviceName: String, deviceIp: String, addresses: List<String>) {
            val k = listOf(
                formatKey("%s_%s_%s", "ToshibaAdapter", deviceName, deviceIp),
                formatKey("%s_%s", "ToshibaAdapter", deviceIp),
                formatKey("%s_%s", "ToshibaAdapter", deviceName)
            )
            val n = ArrayList<String>()
            // Each address is normalized; one that splitMac rejects is printed and dropped instead
            // of stopping the save.
            for (address in addresses) {
                var mac: String? = null
                try {
                    mac = normalizeMac(address)
                } catch (e: Exception) {
                    println(e.localizedMessage)
                }
                mac?.let { n.add(it) }
            }
            // The same normalized list is merged into all three keys so every lookup in
            // getMacAddresses can find it; addresses already stored are not added again, and a key
            // is rewritten only when something was appended.
            for (key in k) {
                val macs = loadMacAddresses(key) ?: ArrayList()
                var changed = false
                for (x in n) {
                    if (!macs.contains(x)) {
                        macs.add(x)
                        changed = true
                    }
                }
                if (changed) {
                    val s = macs.joinToString("\$")
                    AppHelper.getPreferences().putString(key, s)
                }
            }
        }

        @JvmStatic
        fun formatKey(format: String, vararg args: Any?): String {
            return String.format(format, *args)
        }

        @JvmStatic
        fun normalizeMac(mac: String): String {
            val m = splitMac(mac)
            val sb = StringBuffer().apply {
                for (block in m) append(block)
            }
            val allLower = sb.toString().lowercase(Locale.getDefault()) == sb.toString()
            val allUpper = sb.toString().uppercase(Locale.getDefault()) == sb.toString()
            val out = StringBuffer()
            for (i in m.indices) {
                // mixed-case blocks are lowercased before the final uppercase
                val block = if (!allLower && !allUpper) m[i].lowercase(Locale.getDefault()) else m[i]
                out.append(block)
                if (i < m.size - 1) out.append(':')
            }
            // For example "aa-bb-cc-dd-ee-ff" gives "AA:BB:CC:DD:EE:FF".
            return out.toString().uppercase(Locale.ROOT)
        }
    }

    suspend fun sendMagicPacket(macDefault: String, port: Int): String {
        // Normalizing first accepts any form splitMac does and throws before a socket is opened;
        // each block is then read as hex, so "FF" is 255 and is stored as the byte -1.
        val macSplit = splitMac(normalizeMac(macDefault))
        val mac = ByteArray(6)
        for (i in 0..5) {
            mac[i] = macSplit[i].toInt(16).toByte()
        }
        // six 0xFF bytes followed by the MAC repeated sixteen times
        val bytes = ByteArray(102)
        var i = 0
        while (i < 6) {
            bytes[i] = 255.toByte()
            i++
        }
        i = 6
        while (i < 102) {
            System.arraycopy(mac, 0, bytes, i, 6)
            i += 6
        }
        // The target is the limited broadcast address as passed through HostOverrides, which is
        // why broadcast is enabled on the socket below.
        val address = InetAddress.getByName(HostOverrides.host("255.255.255.255"))
        val wolPacket = DatagramPacket(bytes, bytes.size, address, HostOverrides.port(port))

        // The packet goes out twice, 50 ms apart; finally closes the socket even when a send
        // throws or the coroutine is cancelled during the delay.
        val socket = DatagramSocket()
        try {
            socket.broadcast = true
            socket.send(wolPacket)
            delay(50L)
            socket.send(wolPacket)
        } finally {
            socket.close()
        }
        // Returns the normalized MAC with its blocks joined by colons.
        return StringBuilder(
            macSplit[0] + ":" + macSplit[1] + ":" + macSplit[2] + ":" + macSplit[3] + ":" + macSplit[4]
        ).append(":").append(macSplit[5]).toString()
    }

    suspend fun wakeDevice(
        connectionViewModel: ConnectionViewModel?,
        contactableDevice: ContactableDevice,
        callback: ((Int) -> Unit)?
    ): Boolean {
        // Falls back to App.appConfig only when it is a ConnectionViewModel. Otherwise nothing
        // is sent and false is returned.
        val vm = connectionViewModel
            ?: (App.appConfig as? ConnectionViewModel
                ?: return false)

        val message = "Attempting to wake device at IP: ${contactableDevice.ip}, Name: ${contactableDevice.name}"
        FirebaseCrashlytics.getInstance().log("WOLGT: $message")

        // Name and IP are both needed for the lookup keys; missing either, or having no stored
        // MACs, returns false, and this happens before the connection check.
        val deviceIp = contactableDevice.ip ?: return false
        val deviceName = contactableDevice.name ?: return false

        val macAddresses = getMacAddresses(deviceName, deviceIp) ?: return false

        val platformType: Platform? = (contactableDevice as? SavedContactableDevice)?.getPlatformType()
        // An already connected device counts as woken and gets no packet.
        if (vm.isDeviceConnected(contactableDevice)) return true

        // The platform ordinal is mapped through ModeSwitchMap: 1 or 2 selects two ports, 3 two
        // others, and no platform or any other value tries all four.
        val ports: List<Int> = when (platformType?.ordinal?.let { ModeSwitchMap.platformSwitchMap[it] }) {
            1, 2 -> listOf(6466, 6467)
            3 -> listOf(36669, 80)
            else -> listOf(6466, 6467, 80, 36669)
        }

        if (ports.isEmpty()) return false

        // Counts attempts over all MAC and port pairs and reports each to the callback before
        // sending, so two MACs on two ports report 1, 2, 3, 4.
        var index = 1
        for (mac in macAddresses) {
            for ((position, port) in ports.withIndex()) {
                try {
                    callback?.invoke(index)
                    pri.sendMagicPacket(mac, port)
                    // pause between ports, not after the last one
                    if (position < ports.lastIndex) delay(300L)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    println("Error waking up device using MAC ${mac} and port $port: ${e.message}")
                }
                index++
            }
        }
        // Returns true once every pair has been tried, including pairs whose send threw.
        delay(1000L)
        return true
    }
}
