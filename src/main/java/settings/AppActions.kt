package settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import app.device.connect.AppDialog
import app.ui.list.ChoiceListSheetView
import apps.AppEntry

/**
 * What the settings and remove-ads screens ask of display.DisplayUtils besides the search: a list
 * dialog to pick one entry from, and the restart of the app (after a purchase, so the ads go).
 */
object AppActions {

    /** Closes every screen of the app's task. */
    @JvmStatic
    fun prepareRestart(activity: Activity) {
        activity.finishAffinity()
    }

    /** Starts the app anew from its launcher, in a fresh task. */
    @JvmStatic
    fun restart(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    /** A sheet titled [title] listing [entries]; a tap calls [onItemClick] with the sheet and the entry. */
    @JvmStatic
    fun createListDialog(context: Context, @StringRes title: Int, entries: ArrayList<*>, onItemClick: (Any?, Any?) -> Unit): AppDialog {
        val sheet = ChoiceListSheetView(context)
        (sheet.binding as binding.ConnectionState).titleTv.setText(title)
        sheet.adapter.items.addAll(entries.filterIsInstance<AppEntry>())
        sheet.adapter.notifyDataSetChanged()
        sheet.userOnItemClick = onItemClick
        return sheet
    }
}
