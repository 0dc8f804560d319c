package app.callbacks

class ResumableAction(private val processor: BaseViewModel, private val callback: Callback) {
    /**
     * Any exception thrown by handleAction propagates to the caller unchanged.
     */
    suspend fun run() {
        processor.handleAction()
    }
}
