/*
 * Handles the remove control on a strip item. Mode 0 only puts the view into edit mode. Any other
 * mode takes the position from the clicked view's parent tag and runs a removal task on the strip
 * controller when that entity's id is known. It then swaps the slot for a placeholder, refreshes
 * that row and saves the strip.
 */
package dralelia

import android.view.View
import android.view.ViewGroup
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import stripedit.StripController
import stripedit.StripTask
import topstrip.Entity
import topstrip.StripItemPlaceHolderType
import topstrip.TopStripCallbacks

class RemoveItemClickListener(val view: TopStripView, val mode: Int) : (View) -> Unit {

    override fun invoke(it: View) {
        when(mode) {
            0 -> onRemoveClick(it)
            else -> onRemoveClick(it)
        }
    }

    fun onRemoveClick(view: View) {
        when(mode) {
            0 -> {
                  this.view.enterEditMode()
            }
            else -> {
                val parent = view.parent as? ViewGroup ?: return
                // The parent's tag must hold the adapter position as an Int; the cast throws
                // otherwise.
                val pos = parent.tag as Int

                val callbacks = this.view.recycleViewCallback ?: return
                val editor = (callbacks as TopStripCallbacks).stripEditor ?: return

                // sync interface
                val item = this.view.listAdapter.items[pos] as? Entity ?: return
                val controller = editor as StripController
                val entry = controller.itemsById[item.id]
                if (entry != null) {
                    controller.runTask(StripTask(controller, item, entry, 0))
                }

                // sync this
                this.view.clearItemAnimation(pos)
                val listAdapter = this.view.listAdapter
                // The slot is replaced rather than deleted, so the positions of the other items
                // stay the same.
                listAdapter.items[pos] = StripItemPlaceHolderType()
                listAdapter.notifyItemChanged(pos)
                println("Removed item from position: $pos")
                this.view.saveStripItems()
                println("Saved!")
            }
        }
    }
}
