package app.instructions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bravovik.remotefortoshiba.instructionsnew.InstructionsActivityNew

/**
 * Taps on the instructions screen: [kind] 1 is the content area, which closes the screen and goes
 * back to the one that opened it; 0 is the practice remote, where a key's picture fades in the first
 * time it is pressed.
 */
class InstructionsClickHandler(private val activity: InstructionsActivityNew, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 1) {
            activity.finish()
        } else {
            val tag = view.tag as? String ?: return
            if (view is AppCompatImageView && tag !in activity.shownTags) {
                activity.fadeInImage(view)
            }
        }
    }
}
