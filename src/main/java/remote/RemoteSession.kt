/*
 * Holds a UPnP AV transport connection to an SSDP device and implements the cast session calls on
 * top of it. connect makes sure a Volley queue exists and posts InProgress. Unless a transport URL
 * is already known, it checks that the saved last-attempt IP matches this device, then searches
 * the device's description XML for the AV transport URL and hands the result to an ActionLambda.
 * Photo, video, link and document sends need MapFactory.transportUrl, and each runs a stop,
 * SetAVTransportURI, play chain built from RemoteCallback and ResultHandler. disconnect stops and
 * drops the queue, and connect recreates it.
 */
package remote

import app.adapter.AdapterHolder
import com.bravovik.remotefortoshiba.App
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.callbacks.ActionLambda
import app.cast2.CastSessionListener
import app.codec.MapFactory
import app.device.connect.ConnectionViewModel
import app.remote.observers.DocumentAsset
import app.remote.observers.PhotoAsset
import app.remote.observers.RemoteVideoItem
import app.upnp.AvTransportClient
import app.util.AppHelper
import com.android.volley.toolbox.Volley
import connection.ConnectionRequest
import connection.ConnectionState
import ssdp.SsdpDevice
import app.reflect.XmlParser

class RemoteSession(
    val adapterHolder: AdapterHolder?,
    val deviceInfo: SsdpDevice
): CastSessionListener {

    val soapClient = AvTransportClient()
    /**
     * liveState exposes this object and setState can replace it, so connect and postState post to
     * whichever LiveData was set last.
     */
    private var state = MutableLiveData<ConnectionState>(ConnectionState.InProgress)

    override fun connect(context: Context) {

        // creation of the Soap Client
        soapClient.apply {
            // The queue is created only when absent, so repeated connect calls reuse it until
            // disconnect clears it.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context)
        }

        // setting the state
        state.postValue(ConnectionState.InProgress)

        // A transport URL already held in MapFactory skips discovery and reports Connected
        // straight away.
        if (MapFactory.transportUrl != null) {
            state.postValue(ConnectionState.Connected)
            return
        }

        // collect the last connection attempt device ip
        var lastConnectionAttemptDeviceIp = App.getPrefs().getString("last_connection_attempt_device_ip", null)

        // With no saved IP, connect does nothing more and the state stays InProgress.
        if (lastConnectionAttemptDeviceIp != null) { // if there is an ip

            // the device
            val device = deviceInfo

            // set the client callback
            soapClient.callback =
                ActionLambda(
                    this,
                    3
                )

            if (lastConnectionAttemptDeviceIp.startsWith("http://")) lastConnectionAttemptDeviceIp = lastConnectionAttemptDeviceIp.removePrefix("http://")

            // receives the AV transport url, or null when none is found
            val noDeviceAction =
                ActionLambda(soapClient, 17)

            // strip the http:// prefix from the device address
            var cleanDeviceAddress: String = device.ip
            if (cleanDeviceAddress.startsWith("http://")) cleanDeviceAddress = cleanDeviceAddress.removePrefix("http://")

            // make sure this is the server we need
            if (lastConnectionAttemptDeviceIp == cleanDeviceAddress) {

                // all good - we can connect to our server

                // collect the device info
                val xmlDoc = device.description

                // if the xml document is null
                if (xmlDoc == null) { noDeviceAction.invoke(null) }
                else {

                    try {

                        // getting the important information of the service list
                        val serviceList = xmlDoc.documentElement.getElementsByTagName("serviceList")

                        var avService: String? = null

                        val allNodes = serviceList.length

                        // the first service list yielding a transport url wins; if none does,
                        // noDeviceAction is invoked with null
                        loop@ for (sIndex in 0 until allNodes) {

                            // finding the service node
                            val serviceNode = serviceList.item(sIndex).childNodes

                            // collecting the av transport url
                            val m = XmlParser.findAvTransportUrl(serviceNode, device, lastConnectionAttemptDeviceIp)

                            // if we have the service
                            if (m != null) {
                                avService = m
                                noDeviceAction.invoke(avService)
                                break@loop
                            }
                        }

                        // avService is non-null only after a match has been reported, so this null
                        // report covers service lists that yield no URL, including an empty list.
                        if (avService == null) noDeviceAction.invoke(null)

                    } catch (e: Exception) { noDeviceAction.invoke(null) }
                }

            } else {
                noDeviceAction.invoke(null)
            }
        }
    }

    override suspend fun sendDocument(source: Context, item: DocumentAsset, s2: String, callback: (Any?) -> Unit) {
        // Documents are cast as photos, with castedPageTitle as the title, which must be non-null.
        val newItem = PhotoAsset(item.uriString, item.castedPageTitle!!, item.mimeType, item.date)
        sendPhoto(source, newItem, s2, callback)
    }

    override suspend fun sendVideo(source: Context, item: RemoteVideoItem, s2: String, callback: (Any?) -> Unit) {
        println(s2)
        val transport = MapFactory.transportUrl
        if (transport == null) {
            callback.invoke(Exception("No transport"))
            return
        }

        val callback2 = RemoteCallback(callback, item, this, transport, s2, 1)
        // Casting begins by stopping the transport; RemoteCallback in mode 1 then sets the URI and
        // plays.
        soapClient.stop(transport, callback2)
    }

    override suspend fun sendPhoto(source: Context, item: PhotoAsset, s2: String, callback: (Any?) -> Unit) {
        val transport = MapFactory.transportUrl
        if (transport == null) {
            callback.invoke(Exception("No transport"))
            return
        }

        val callback2 = RemoteCallback(callback, item, this, transport, s2, 0)
        soapClient.stop(transport, callback2)
    }

    override suspend fun sendLink(source: Context, item: RemoteVideoItem, s2: String, callback: (Any?) -> Unit) {
        val s = "Link: $s2"
        println(s)
        // After logging, a link is cast exactly like a video.
        sendVideo(source, item, s2, callback)
    }

    override suspend fun sendRequest(source: Context, cr: ConnectionRequest, callback: (Any?) -> Unit) {
        // With an adapter holder, the command goes through its ConnectionViewModel, which receives
        // the callback; without one, the callback gets null at once.
        adapterHolder?.let {
            (it.adapter as ConnectionViewModel).sendCommand(source, cr.command(), callback)
            Unit
        } ?: callback.invoke(null)
    }

    override fun disconnect(context: Context) {
        soapClient.apply {
            callback = null
            requestQueue?.stop()
            requestQueue = null
        }
    }

    override fun reset() {

    }

    internal fun postState(value: ConnectionState) = state.postValue(value)

    override fun liveState() = state
    override fun setState(d: MutableLiveData<ConnectionState>) {
        state = d
    }

}
