/*
 * Supplies the activity's view model factory; each call builds a new SmartOnlineViewModelFactory
 * from the activity and its application.
 */
package app.jalvovio

import androidx.lifecycle.ViewModelProvider
import com.bravovik.remotefortoshiba.onlinecontainer.types.smart.SmartOnlineContainerActivity

internal class ViewModelInitializer(val activity: SmartOnlineContainerActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return SmartOnlineViewModelFactory(activity.application, activity)
    }
}
