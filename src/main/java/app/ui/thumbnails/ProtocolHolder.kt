package app.ui.thumbnails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OverlayBinding

/**
 * A carousel row: the binding's root and its image view.
 */
class ProtocolHolder(overlay: OverlayBinding) : RecyclerView.ViewHolder(overlay.getRoot()) {
    val binding: Pair<View, View> = Pair(overlay.rootView, overlay.childView)
}
