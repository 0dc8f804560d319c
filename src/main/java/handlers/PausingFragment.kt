package handlers

import android.os.Handler

/**
 * A screen part whose pending runnables run on handler (LambdaDispatch kind 16 removes one).
 */
interface PausingFragment {
    val handler: Handler
}
