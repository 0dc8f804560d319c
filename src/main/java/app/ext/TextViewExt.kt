package app.ext

import android.widget.TextView
import androidx.annotation.StringRes

/** Shows the string resource res. */
fun TextView.setTextRes(@StringRes res: Int) = setText(res)
