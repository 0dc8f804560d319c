package app.session

import app.device.connect.AppDialog

/**
 * A screen session holding a dialog to show on its host screen later.
 */
interface BaseSession {
    val host: Any?
    var dialog: AppDialog?
}
