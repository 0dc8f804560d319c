package tooltip

import android.widget.PopupWindow

/** PopupWindow dismiss listener of a TooltipPopup: the popup is closed and the adapter told. */
class PopupDismissListener(private val popup: TooltipPopup, private val adapter: DismissListenerAdapter) :
    PopupWindow.OnDismissListener {
    override fun onDismiss() {
        adapter.onDismissed()
    }
}
