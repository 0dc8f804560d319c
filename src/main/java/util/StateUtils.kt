package util

import app.callbacks.BaseViewModel
import app.callbacks.ViewState

object StateUtils {
    /**
     * Posts [state] to the view model's screen; callable from any thread.
     */
    @JvmStatic
    fun setState(holder: BaseViewModel, state: ViewState) {
        holder.liveState.postValue(state)
    }
}
