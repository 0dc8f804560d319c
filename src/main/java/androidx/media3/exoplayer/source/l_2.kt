package androidx.media3.exoplayer.source

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.remote.RemoteFragment
import app.ui.adapter.ItemSelectionAdapter
import app.ui.binding.TopBarBinding
import com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import strip.StripPanelView

/**
 * Runnable posted after a layout pass; its case decides what it does: 6 loads the saved remote
 * image, 7 places the features list under the top-bar title, 8 shows the bank panel.
 */
class l_2(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val id: Int) : Runnable {

    override fun run() {
        when (id) {
            6 -> {
                // The content root is laid out, so the remote image can be sized into it.
                val fragment = a as RemoteFragment
                if (fragment.isAdded) fragment.loadSavedRemoteImage()
            }
            7 -> {
                val list = a as FloatingRecycleView
                val binding = b as TopBarBinding
                placeBelow(list, binding.titleTV, alignEnd = false)
                (c as ItemSelectionAdapter).notifyDataSetChanged()
                @Suppress("UNCHECKED_CAST")
                (d as (FloatingRecycleView) -> Unit).invoke(list)
            }
            8 -> {
                // The panel joins the container it was made visible for, gets its items and the
                // hidden ones, and fades in.
                val panel = a as StripPanelView
                val container = b as ViewGroup
                if (panel.parent == null) container.addView(panel)
                @Suppress("UNCHECKED_CAST")
                panel.bind(c as HashMap<*, *>, d as Map<*, *>?)
                com.bumptech.glide.f_2.n(panel, 300L, null)
            }
        }
    }

    companion object {
        /**
         * Puts list in its ConstraintLayout parent just below anchor, at anchor's start or end, as
         * far from the other side of the parent.
         */
        @JvmStatic
        fun placeBelow(list: View, anchor: View, alignEnd: Boolean) {
            val parent = list.parent as? ConstraintLayout ?: return
            val anchorPos = IntArray(2)
            val parentPos = IntArray(2)
            anchor.getLocationInWindow(anchorPos)
            parent.getLocationInWindow(parentPos)
            val params = list.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topMargin = anchorPos[1] - parentPos[1] + anchor.height
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.marginStart = if (alignEnd) parent.width - (anchorPos[0] - parentPos[0] + anchor.width) else anchorPos[0] - parentPos[0]
            params.marginEnd = params.marginStart
            list.layoutParams = params
        }
    }
}
