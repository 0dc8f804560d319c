package callbacks

/**
 * Runs [onDone] when a dialog has been dismissed.
 */
class DismissCallback(private val onDone: () -> Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = onDone()
}
