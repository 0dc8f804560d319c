/*
 * Builds a new ViewModelFactory from the activity's application and the activity itself each time
 * it is invoked.
 */
package connect

import com.bravovik.remotefortoshiba.connect.ConnectionActivity

class ConnectionViewModelInitializer(
    private val activity: ConnectionActivity
) : () -> Any {
    override fun invoke(): Any {
        return ViewModelFactory(activity.application, activity)
    }
}
