package dralelia

import androidx.recyclerview.widget.RecyclerView
import topstrip.TopStripAdapter

/**
 * A view that shows strip items: its adapter and its list.
 */
interface StripAdapterProvider {
    fun getAdapter(): TopStripAdapter

    fun getRecycleView(): RecyclerView
}
