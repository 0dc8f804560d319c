package app.actions

import app.ui2.BaseScreen

/**
 * Asks the user for a permission on the screen and runs onGranted once it is given.
 */
interface PermissionManager {
    fun manage(host: BaseScreen, onGranted: (Any?) -> Unit)
}
