package app.ui.listeners

import android.view.View

/**
 * Taps on MicRecognitionView's parts, told apart by index: 0 cancel, 1 loading, 2 mic, 3 wave.
 */
class ViewClickListener(private val owner: MicRecognitionView, private val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                owner.callback?.onCancelClicked(owner)
                owner.dismiss()
            }
            2 -> owner.callback?.onMicClicked(owner)
            else -> owner.callback?.onStopClicked(owner)
        }
    }
}
