package app.util

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import app.ui.binding.BottomChoiceBinding
import app.ui.list.BottomChoiceListView
import app.ui.list.ChoiceListCallback

/** Screen size and the bottom choice sheets of the cast screens. */
object DisplayUtils {

    /** Height of the display in px. */
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** A bottom choice sheet titled titleRes whose cancel and confirm buttons go to callback. */
    @JvmStatic
    fun createBottomSheet(context: Context, callback: ChoiceListCallback, @StringRes titleRes: Int): BottomChoiceListView {
        val sheet = BottomChoiceListView(context)
        sheet.setCallback(callback)
        (sheet.binding as BottomChoiceBinding).titleTv.setText(titleRes)
        return sheet
    }
}
