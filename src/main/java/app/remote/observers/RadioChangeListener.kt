package app.remote.observers

import androidx.fragment.app.Fragment
import tracking.Builder

/**
 * A screen that follows a store connection: StatusObserver kind 0 shows showError when the
 * connection fails and runs update (PickResultCollector) when it is ready; builder is the
 * connection StatusCallbackCoroutine started for it.
 */
abstract class RadioChangeListener : Fragment(), Observer {
    @JvmField var builder: Builder? = null

    abstract fun showError(error: Exception)
}
