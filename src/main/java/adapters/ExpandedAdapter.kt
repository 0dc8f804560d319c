package adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.help.HelpAdapter
import structure.ExpandableList

/**
 * The help centre's list: a tap on a question opens or closes its answer, and the "rate us" line
 * under an answer opens the app's store page.
 */
class ExpandedAdapter(groups: List<*>) : HelpAdapter() {

    @JvmField
    val readMoreClickListener = View.OnClickListener { view ->
        val context = view.context
        val id = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    init {
        itemModel = ExpandableList(groups, BooleanArray(groups.size))
        groupModel = ExpandableList(groups, itemModel)
    }

    override fun onGroupClick(flatPosition: Int): Boolean {
        val list = itemModel
        val group = list.positionOf(flatPosition).groupIndex
        val expanded = list.state as BooleanArray
        val children = list.childCount(group) - 1
        if (expanded[group]) {
            expanded[group] = false
            onGroupCollapsed(list.flatPositionOf(group) + 1, children)
        } else {
            expanded[group] = true
            onGroupExpanded(list.flatPositionOf(group) + 1, list.childCount(group) - 1)
        }
        notifyItemChanged(list.flatPositionOf(group))
        return true
    }

    override fun onGroupExpanded(positionStart: Int, itemCount: Int) {
        if (itemCount > 0) notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onGroupCollapsed(positionStart: Int, itemCount: Int) {
        if (itemCount > 0) notifyItemRangeRemoved(positionStart, itemCount)
    }
}
