package S6

import dralelia.RemoteSourceApi

/**
 * Small closures over data, chosen by caseId. 7: the keyboard dialog was dismissed; the remote
 * source (the adapter's text input) is made ready for the next input.
 */
class ClosureFunction(private val data: Any?, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        7 -> (data as RemoteSourceApi).prepare { }
        else -> null
    }
}
