/*
 * Implements the remote source API on the cast connector of the connection view model held by
 * adapterHolder. Loading builds the source map from the cache and adds a disconnect entry under
 * system. It then requests the app list through the view model's errorHolder and a second list
 * through attachCastScope, each handled by a ListCallback. The callbacks share three flags, so the
 * map is delivered once both lists have answered. The other methods forward key names, app ids,
 * URLs and text to the connector, or report an exception when none is connected.
 */
package remote

import app.adapter.AdapterHolder
import android.content.Context
import app.cast.AndroidTvRemoteDevice
import app.cast.CastDataSource
import app.device.connect.ConnectionViewModel
import kotlin.jvm.internal.Ref
import app.network.KeyCategory
import app.network.VidaaRemote
import apps.AppEntry
import remoteconfig.AppCategory
import source.SourceCache
import topstrip.Collector
import topstrip.Entity
import topstrip.Item
import topstrip.Source
import dralelia.RemoteSourceApi

class RemoteSourceImpl(var adapterHolder: AdapterHolder? = null) : RemoteSourceApi {

    override fun prepare(p1: (Unit?) -> Unit) {
        p1.invoke(null)
    }

    override suspend fun loadSources(context: Context, callback: (HashMap<Source, ArrayList<Item>>) -> Unit) {
        // With no holder or no connector this returns without ever calling back.
        val holder = adapterHolder ?: return
        val viewModel = holder.adapter as ConnectionViewModel
        val connector = viewModel.connector ?: return

        // Android TV devices get the app category names and Vidaa remotes the key category names.
        // Any other connector passes null.
        val customCategories = when (connector) {
            is AndroidTvRemoteDevice -> AppCategory.values().map { it.name }
            is VidaaRemote -> KeyCategory.values().map { it.name }
            else -> null
        }

        val sources = SourceCache.buildSourceMap(context, customCategories)
        val disconnectItem = Collector(Entity(), "disconnect")
        disconnectItem.icon = 2131231633
        sources[Source.system] = arrayListOf(Item(disconnectItem))

        val inputReady = Ref.BooleanRef()
        val sentFlag = Ref.BooleanRef()
        val doneFlag = Ref.BooleanRef()

        com.bumptech.glide.c.r(500L)

        viewModel.errorHolder.fetchApps(context, ListCallback(inputReady, sources, sentFlag, doneFlag, this, callback, 0))

        com.bumptech.glide.c.r(500L)

        // This callback gets sentFlag and inputReady in swapped places, so each callback sets its
        // own flag and checks the other's, while both share doneFlag.
        viewModel.connector?.attachCastScope { ListCallback(sentFlag, sources, inputReady, doneFlag, this, callback, 1)(it as ArrayList<AppEntry>?) }
    }

    override suspend fun selectSource(p1: Context, p2: String, p3: (Unit?) -> Unit) {
        adapterHolder?.let { holder ->
            val connector: CastDataSource = (holder.adapter as ConnectionViewModel).connector ?: run {
                p3.invoke(null)
                return
            }
            connector.updateCastSession(p2) { p3(null) }
        }
    }

    private fun connector(): CastDataSource? = (adapterHolder?.adapter as? ConnectionViewModel)?.connector

    /** Sends a key by its name in the remote's key map. */
    suspend fun sendCommand(category: String, callback: (Exception?) -> Unit) {
        connector()?.sendCastCommand(category, callback) ?: callback(IllegalStateException("No device is connected"))
    }

    /** Sends an Android key code as the matching key of the TV. */
    suspend fun sendNavKey(key: Int, context: Context, callback: (Exception?) -> Unit) {
        // Android key codes map to key names, for example 19 to navigation_up and 4 to
        // general_back. An unmapped code reports IllegalArgumentException and sends nothing.
        val name = NAV_KEYS[key]
        if (name == null) callback(IllegalArgumentException("No key for code $key"))
        else sendCommand(name, callback)
    }

    suspend fun launchAppById(appId: String, callback: (Exception?) -> Unit) {
        connector()?.updateCastSession(appId, callback) ?: callback(IllegalStateException("No device is connected"))
    }

    /**
     * A URL takes the same updateCastSession path as an app id.
     */
    suspend fun openUrl(url: String, callback: (Exception?) -> Unit) = launchAppById(url, callback)

    /** Types text on the TV (the keyboard dialog's characters). */
    override suspend fun sendText(context: Context, text: String, callback: (Exception?) -> Unit) {
        connector()?.resumeCastSession(text, callback) ?: callback(IllegalStateException("No device is connected"))
    }

    companion object {
        private val NAV_KEYS = mapOf(
            19 to "navigation_up", 20 to "navigation_down", 21 to "navigation_left", 22 to "navigation_right",
            23 to "navigation_select", 4 to "general_back", 3 to "general_home",
        )
    }
}
