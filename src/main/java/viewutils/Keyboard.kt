package viewutils

import app.ui.hideKeyboard
import app.ui.locale.LocaleActivity

/** Closes the soft keyboard of the activity (app.ui's hideKeyboard). */
fun hideKeyboard(activity: LocaleActivity) = activity.hideKeyboard()
