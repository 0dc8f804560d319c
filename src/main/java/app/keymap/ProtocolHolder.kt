package app.keymap

import android.view.View

/**
 * Holds the click listener of a remote's key areas: a click hands the key name in the area's tag to
 * onKey.
 */
class ProtocolHolder(private val onKey: (String) -> Unit) {
    val clickListener = View.OnClickListener { view -> onKey(view.tag as String) }
}
