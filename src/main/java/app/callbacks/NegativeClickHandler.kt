package app.callbacks

import app.device.connect.ConnectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Negative button of the device view model's IP address dialog: no address was given, so the
 * connection is released.
 */
class NegativeClickHandler(private val owner: ConnectionViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        owner.scope?.launch(Dispatchers.IO) {
            owner.releaseConnection()
        }
    }
}
