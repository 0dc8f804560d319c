package app.callbacks

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ResumableAction(private val processor: BaseViewModel, private val callback: Callback) {
    /**
     * Any exception thrown by handleAction propagates to the caller unchanged.
     */
    suspend fun run() {
        suspendCoroutineUninterceptedOrReturn<Any?> { processor.handleAction(it) }
    }
}
