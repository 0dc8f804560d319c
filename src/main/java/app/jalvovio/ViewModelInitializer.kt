package app.jalvovio

import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity

/**
 * Supplies the factory the activity's view model is built from.
 */
internal class ViewModelInitializer(val activity: SmartOnlineContainerActivity) : () -> Any {
    override fun invoke(): Any {
        return SmartOnlineViewModelFactory(activity.application, activity)
    }
}
