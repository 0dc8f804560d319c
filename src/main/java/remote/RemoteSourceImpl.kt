package remote

import adapter.AdapterHolder
import android.content.Context
import app.cast.AndroidTvRemoteDevice
import app.cast.CastDataSource
import app.device.connect.ConnectionViewModel
import kotlin.jvm.internal.Ref
import app.network.KeyCategory
import app.network.VidaaRemote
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
        // Without a holder or a connector this returns without calling the callback.
        val holder = adapterHolder ?: return
        val viewModel = holder.adapter as ConnectionViewModel
        val connector = viewModel.connector ?: return

        // Connectors of other types get null categories.
        val customCategories = when (connector) {
            is AndroidTvRemoteDevice -> AppCategory.values().map { it.name }
            is VidaaRemote -> KeyCategory.values().map { it.name }
            else -> null
        }

        val sources = SourceCache.buildSourceMap(context, customCategories)
        val disconnectItem = Collector(Entity(), "disconnect")
        disconnectItem.icon = 2131231633
        // The system source is replaced by a list holding only the disconnect item.
        sources[Source.system] = arrayListOf<Item>(disconnectItem)

        // Each callback sets its own flag and checks the other one, and the shared done flag makes
        // the merged map go out at most once.
        val inputReady = Ref.BooleanRef()
        val sentFlag = Ref.BooleanRef()
        val doneFlag = Ref.BooleanRef()

        com.bumptech.glide.c.r(500L)

        viewModel.errorHolder.fetchApps(context, ListCallback(inputReady, sources, sentFlag, doneFlag, this, callback, 0))

        com.bumptech.glide.c.r(500L)

        // The flags are swapped relative to the first callback. If the connector is null by now,
        // the input list never arrives.
        viewModel.connector?.attachCastScope(ListCallback(sentFlag, sources, inputReady, doneFlag, this, callback, 1))
    }

    override suspend fun selectSource(p1: Context, p2: String, p3: (Unit?) -> Unit) {
        adapterHolder?.let { holder ->
            val connector: CastDataSource = (holder.adapter as ConnectionViewModel).connector ?: run {
                // A missing connector still completes the callback with null. A missing holder
                // never calls it.
                p3.invoke(null)
                return
            }
            connector.sendAppById(p2, p3)
        }
    }
}
