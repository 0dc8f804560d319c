/*
 * Handles a tap on a top-strip item at a given adapter position. A placeholder tap puts the view
 * into edit mode, and while in edit mode every other tap does nothing. Otherwise an entity's row
 * plays a scale-down and scale-up animation, and the entity's source type picks the action.
 * Button, shortcut and app sources send a normal-button command keyed by the entity id to the
 * result of the host lookup, and nothing is sent when that result is null. A collector set to
 * check the connection launches the connection check instead.
 */
package dralelia

import androidx.recyclerview.widget.RecyclerView
import app.keys.AppKey
import app.keys.ButtonKey
import app.keys.ShortcutKey
import app.util.AppHelper
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import commands.CommandArgs as ButtonType
import strip.TopStripHost
import topstrip.Collector
import topstrip.Connection
import topstrip.Entity
import topstrip.Source
import topstrip.StripItem
import topstrip.StripItemPlaceHolderType
import topstrip.StripItemViewHolder
import topstrip.TopStripCallbacks

internal class ItemClickHandler(
    private val receiver: TopStripView
): (StripItem, Int) -> Unit {
    override fun invoke(item: StripItem, position: Int) {
        // check for placeholder
        if (item is StripItemPlaceHolderType) {
            receiver.enterEditMode()
            return
        }

        // check for edit mode
        if (receiver.inEditMode) return

        // execute the real action if we're not in edit mode
        val entity = item as? Entity ?: return
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so tapping
        // such a position skips the animation and the action too.
        val holder = (receiver.binding.itemsRV as RecyclerView).findViewHolderForAdapterPosition(position)
        if (holder !is StripItemViewHolder) return
        AppHelper.scaleDown(holder.binding.root) {
            AppHelper.scaleUp(holder.binding.root)
        }

        // The animation has already run by here, so a missing callback or item-click listener only
        // drops the command.
        val callbacks = receiver.callback ?: return
        val listener = (callbacks as TopStripCallbacks).itemClickListener ?: return
        val host = listener as TopStripHost
        val id = entity.id
        when (val type = entity.type) {
            Source.BUTTON -> {
                com.google.android.recaptcha.internal.a.a(host)?.sendCommand(ButtonKey(id), ButtonType.NORMAL_BUTTON, null)
                println("Clicked on item $id")
            }
            Source.SHORTCUT -> {
                com.google.android.recaptcha.internal.a.a(host)?.sendCommand(ShortcutKey(id), ButtonType.NORMAL_BUTTON, null)
                println("Clicked on item $id")
            }
            Source.APP -> {
                com.google.android.recaptcha.internal.a.a(host)?.sendCommand(AppKey(id), ButtonType.NORMAL_BUTTON, null)
                println("Clicked on item $id")
            }
            is Collector -> {
                when(type.connection) {
                    Connection.CHECK_CONNECTION -> {
                        // The lookup result must be a SmartOnlineContainerActivity; any other
                        // result, including null, ends the click without launching the check.
                        val activity = com.google.android.recaptcha.internal.a.a(host) as? SmartOnlineContainerActivity ?: return
                        activity.launchConnectionCheck()
                        println("Clicked on item $id")
                    }
                    else -> {
                        // Collectors with any other connection value only log the click.
                        println("Clicked on item $id")
                    }
                }
            }
            else -> {
                println("Clicked on item $id")
            }
        }
    }
}
