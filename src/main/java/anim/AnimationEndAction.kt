package anim

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.adapters.ResetRunnable
import app.ui.binding.ListScreenBinding

/**
 * Ends the search button's shrink: shows the new image, grows the button back and then runs
 * resetUi.
 */
class AnimationEndAction(
    private val newImage: Int,
    private val context: Context,
    private val binding: ListScreenBinding,
    private val resetUi: ResetRunnable,
) : Runnable {
    override fun run() {
        val button = binding.removeText as AppCompatImageView
        button.setImageDrawable(ContextCompat.getDrawable(context, newImage))
        button.animate().scaleX(1f).scaleY(1f).withEndAction(resetUi)
    }
}
