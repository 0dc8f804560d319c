package app.ui.list

import android.text.Editable
import android.text.TextWatcher
import app.ui.tasks.DispatchRunnable

/**
 * Watches the search box of a list sheet (listener, a ChoiceListSheetView) and runs the search
 * after each change; isTriggered tells that the box has been typed in.
 */
class ChoiceListTextWatcher(@JvmField var listener: ClickListener?) : TextWatcher {
    @JvmField var isTriggered = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        DispatchRunnable(this, 14).run()
    }
}
