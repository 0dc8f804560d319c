package touchpad

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.remote5.TouchPadFragment
import dralelia.RemoteSourceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the items the touch pad's strip can hold from the adapter and hands them, by source, to
 * onItemsLoaded on the main thread.
 */
suspend fun TouchPadFragment.loadStripItems(context: Context, itemsSource: RemoteSourceApi, onItemsLoaded: (Any?) -> Any?) {
    itemsSource.loadSources(context) { items ->
        lifecycleScope.launch(Dispatchers.Main) { onItemsLoaded(items) }
    }
}
