package tooltip

/** Runs callback when a tooltip is dismissed. */
class DismissListenerAdapter(private val callback: () -> Any?) {
    fun onDismissed() {
        callback()
    }
}
