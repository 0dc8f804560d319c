package app.touch

import android.text.Editable
import android.text.TextWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.AppSearchFragment
import app.ui.binding.DialogBinding
import app.ui.setDisabledWithAlpha
import app.view.TextInputDialog
import apps.AppEntry
import telsalia.TelsaLiaView

/**
 * Text watcher whose work depends on kind: 1 keeps TextInputDialog's submit button disabled while
 * the input is empty, 2 reports typed and deleted text of TelsaLiaView to its callbacks, 3 filters
 * AppSearchFragment's list by the typed text.
 */
class ResetTask(val target: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        when (kind) {
            1 -> {
                val dialog = target as TextInputDialog
                val submitBtn: ConstraintLayout = (dialog.binding as DialogBinding).submitBtn
                submitBtn.setDisabledWithAlpha(text.isEmpty())
            }
            2 -> {
                val view = target as TelsaLiaView
                val old = view.lastText
                view.lastText = text
                // Whatever follows the common prefix was deleted from the old text and typed in
                // the new one; for example "abc" -> "abd" deletes "c", then types "d".
                val common = old.commonPrefixWith(text).length
                if (old.length > common) view.userOnDeleteClick?.invoke(view, old.substring(common))
                if (text.length > common) view.userOnTextChange?.invoke(view, text.substring(common), text)
            }
            else -> {
                val fragment = target as AppSearchFragment
                val adapter = fragment.recentAdapter
                // The full list is the copy that showSearch saved in extraItems.
                adapter.items = ArrayList(adapter.extraItems.filter { (it as AppEntry).name.contains(text, true) })
                adapter.notifyDataSetChanged()
            }
        }
    }
}
