package com.bravovik.remotefortoshiba.host

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The phone's network in a test: Wi-Fi with the address 127.0.0.1, and the app's fixed addresses
 * (HostOverrides) pointed at a stand-in on loopback.
 */
object Network {
    fun wifiOnLoopback(standInHost: String, ssdpPort: Int? = null) {
        System.setProperty("tvremote.host", standInHost)
        if (ssdpPort != null) System.setProperty("tvremote.port.1900", ssdpPort.toString())
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetwork!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        val link = LinkProperties()
        link.addLinkAddress(LinkAddress("127.0.0.1/8"))
        shadowOf(cm).setLinkProperties(network, link)
    }

    /** Runs the main looper until condition holds, for at most timeoutMillis. */
    fun waitUntil(timeoutMillis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(50)
        }
    }
}
