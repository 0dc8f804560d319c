package callback

import app.ui.listeners.MicRecognitionView
import kotlin.jvm.internal.Lambda

class CallbackAction(
    private val owner: RecognitionHostImpl,
    private val state: MicRecognitionView,
    private val kind: Int,
) : Lambda<Unit>(0),
    () -> Unit {

        /**
         * The listener is read on every call, so one set after construction is used, and nothing
         * happens while it is null.
         */
        override fun invoke() {
            // Both kinds forward the view to the host's listener, if one is set.
            when (kind) {
                0 -> owner.actionListener?.onAction(state)
                else -> owner.actionListener?.onAction(state)
            }
        }
    }
