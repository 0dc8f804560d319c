package app.lambdas

import app.ui.binding.BottomChoiceBinding
import app.ui.list.BottomChoiceListView
import kotlinx.coroutines.sync.Mutex

// The names LambdaDispatch gives members of other classes.

/** The music sheet's status line: the text size CastButtonClickAction gives it, colour, text, progress, the icon beside the text. */
fun BottomChoiceListView.showStatus(iconRes: Int, colorRes: Int, text: String, showProgress: Boolean) {
    updateStatus(2131165423, colorRes, text, showProgress)
    (binding as BottomChoiceBinding).statusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
}

/** Releases the lock held by owner. */
fun Mutex.release(owner: Any?) = unlock(owner)
