package app.lambdas

import app.ui.list.BottomChoiceListView
import kotlinx.coroutines.sync.Mutex

// The names LambdaDispatch gives members of other classes.

/** The music sheet's status line (icon, colour, text, progress). */
fun BottomChoiceListView.showStatus(iconRes: Int, colorRes: Int, text: String, showProgress: Boolean) =
    updateStatus(iconRes, colorRes, text, showProgress)

/** Releases the lock held by owner. */
fun Mutex.release(owner: Any?) = unlock(owner)
