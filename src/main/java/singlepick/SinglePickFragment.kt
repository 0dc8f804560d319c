package singlepick

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.remote.observers.DocumentAsset

/**
 * A screen that picks one document to cast; back closes it. A pick is kept until the screen
 * handles it.
 */
abstract class SinglePickFragment : Fragment() {

    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = closeScreen()
    }

    var hasPendingPick = false

    var pendingPick: DocumentAsset? = null

    abstract fun closeScreen()
}
