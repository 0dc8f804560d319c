package androidx.media3.exoplayer.audio

import app.ui.adapter.ItemSelectionAdapter
import app.ui.binding.TopBarBinding
import com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import androidx.media3.exoplayer.source.l_2 as PostedLayout

/**
 * Runnable posted after a layout pass; case 4 places the capabilities list under the top bar's
 * actions, lined up with their end; the top-bar delegate d already listens to the adapter.
 */
class l_2(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?,
    private val e: Any?,
    private val id: Int,
) : Runnable {

    override fun run() {
        when (id) {
            4 -> {
                val list = a as FloatingRecycleView
                val binding = b as TopBarBinding
                PostedLayout.placeBelow(list, binding.actionsContainer, alignEnd = true)
                (c as ItemSelectionAdapter).notifyDataSetChanged()
                @Suppress("UNCHECKED_CAST")
                (e as (FloatingRecycleView) -> Unit).invoke(list)
            }
        }
    }
}
