/*
 * Drives connection setup across connector types and relays connector callbacks to the listener
 * supplied by the presenter. connectToConnectors tries each type in turn, starting with the last
 * one that succeeded. Each attempt waits on connectJob, which fail() completes with an error and
 * apply2() completes with null. If every type fails, saved MAC addresses are contacted over
 * Bluetooth once and the whole sequence is repeated. The outcome reaches the listener through
 * reportError or apply2, and the successful type's ordinal is stored in preferences to order the
 * next run.
 */
package remoteconfig

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import app.connection2.ServiceApi
import app.connection2.ServiceListener
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import preferences.PreferencesProvider

class ConnectionManager(presenter: ConnectionPresenter?) : ServiceListener {

    val listener: ServiceListener? = presenter
    var connector: ServiceApi? = null
    /**
     * Replaced for each attempt and awaited by connectorAttemptCoroutine; a null result means
     * success and an exception means failure.
     */
    var connectJob: CompletableDeferred<Exception?>? = null
    /**
     * Instance state, so the reordering done in connectToConnectors persists into later calls.
     */
    private val connectorTypes = arrayListOf(RemoteSession.POLO, RemoteSession.GTV1_0)
    var bluetoothScanned: Boolean = false
    /**
     * Set by fail() and reset at the start of each connectToConnectors run; when false, no further
     * connector type is tried.
     */
    var retryAllowed: Boolean = true

    override fun setName(newStatus: String) {
        listener?.setName(newStatus)
    }

    override fun fail(e: Exception?, retry: Boolean) {
        retryAllowed = retry
        // A null error still completes the job with a non-null exception, so the attempt is
        // counted as failed.
        val e = (e ?: Exception("Error: Connection failed"))
        connectJob?.complete(e)
    }

    override fun start() {
        listener?.start()
    }

    override fun stop() {
        listener?.stop()
    }

    override fun getEntries(): List<String>? {
        return listener
            ?.getEntries()
    }

    override fun pause() {
        listener?.pause()
    }

    override fun resume() {
        listener?.resume()
    }

    override fun onError(e: Exception?) {
        listener?.onError(e)
    }

    override fun clear() {
        listener?.clear()
    }

    override fun finish() {
        listener?.finish()
    }

    override fun apply2(connectorType: RemoteSession) {
        // Only signals success to the waiting attempt; the listener's apply2 is called later,
        // after the type has been saved.
        connectJob?.complete(null)
    }

    /**
     * No listener name is passed, so this always yields a generated model-based id.
     */
    override fun getName(): String? = buildDeviceId(null)

    override fun reportError(e: Exception?) {
    }

    fun key(keyCode: Int, callback: ResultCallback) {
        val connector = connector
        if (connector == null) {
            callback(Exception("Error: device not connected"))
        } else {
            connector.notifyEvent(keyCode, false, callback)
        }
    }

    suspend fun connectToConnectors(
            context: Context,
            serviceName: String,
        serviceInfo: String
    ) {
        // Stored in the companion object, so it is shared by every instance; a null listener name
        // falls back to a generated id.
        deviceId = buildDeviceId(listener?.getName())
        var lastError: Exception? = null
        retryAllowed = true
        val lastConnectedConnectorTypeInt =
                PreferencesProvider.getPreferences().getInt("agtv_last_connected_connector_type", -1)
        // The stored default of -1, or any ordinal out of range, maps to null and leaves the order
        // unchanged.
        val lastConnectedConnectorType: RemoteSession? =
                RemoteSession.values().getOrNull(lastConnectedConnectorTypeInt)
        // try the last connected connector type first
        if (null != lastConnectedConnectorType) {
            val indexOfLastUsedConnector = connectorTypes.indexOf(lastConnectedConnectorType)
            // For example, with [POLO, GTV1_0] and GTV1_0 saved, the index is 1, so the two
            // entries swap to give [GTV1_0, POLO]; index 0 needs no change.
            if (indexOfLastUsedConnector > 0) {
                val buffer = connectorTypes[0]
                connectorTypes[0] = lastConnectedConnectorType
                connectorTypes[indexOfLastUsedConnector] = buffer
            }
        }

        // try each connector type until one connects
        var connectedConnectorType: RemoteSession? = null
        for ((index, connectorType) in connectorTypes.withIndex()) {
            // A non-retryable failure from the previous attempt ends the run here without calling
            // reportError.
            if (!retryAllowed) {
                return
            }
            connectedConnectorType = connectorType
            lastError =
                    connectorAttemptCoroutine(
                        index,
                        connectorType,
                        context,
                        serviceName,
                        serviceInfo
                    )
            // lastError stays set from the final attempt if none succeeds.
            if (null == lastError) {
                break
            }
        }

        if (null != lastError) {
            // all connectors failed: wake the saved devices over bluetooth once, then retry
            if (!bluetoothScanned) {
                bluetoothScanned = true
                val macAddresses = listener
                        ?.getEntries()
                if (macAddresses != null) {
                    for (mac in macAddresses) {
                        try {
                            val adapter = BluetoothAdapter.getDefaultAdapter()
                            // A missing adapter or device ends the whole MAC loop, not just this
                            // entry.
                            val device = adapter?.getRemoteDevice(mac) ?: break
                            val uuid = UUID.fromString("cbbfe0e2-f7f3-4206-84e0-84cbb3d09dfc")
                            val socket = device.createRfcommSocketToServiceRecord(uuid)
                            // use closes the socket after connecting; any failure is printed and
                            // the next address is tried.
                            socket.use { it.connect() }
                        } catch (e: Exception) {
                            println(e.localizedMessage)
                        }
                    }
                    // The recursive run sees bluetoothScanned already true, so a second failure
                    // reports the error instead of recursing again.
                    connectToConnectors(context, serviceName, serviceInfo)
                    return
                }
            }
            listener?.reportError(lastError)
            return
        }

        // The ordinal is stored so the next run can look it up with
        // RemoteSession.values().getOrNull.
        val connectedConnectorTypeInt = connectedConnectorType?.run { ordinal } ?: -1
        PreferencesProvider.getPreferences().edit().putInt(
            "agtv_last_connected_connector_type", connectedConnectorTypeInt
        ).apply()

        listener?.apply2(connectedConnectorType!!)
    }

    companion object {
        var deviceId = ""
        fun buildDeviceId(name: String?): String {
            // A null name becomes the model, an underscore and the first 7 characters of a random
            // UUID.
            val deviceName = (name ?: "${Build.MODEL}_${UUID.randomUUID().toString().substring(0, 7)}")
            val idLength = 16
            // For example, "Pixel" (5 characters) becomes "Pixel11111111111", and a 20-character
            // name keeps only its first 16 characters.
            return if (deviceName.length < idLength){
                deviceName.padEnd(idLength, '1')
            } else {
                deviceName.take(idLength)
            }
        }
    }
}
