package app.documents

/**
 * Cancel button of the document progress dialog: the loading job is cancelled and the failure
 * state shown. Kind 2 is the only kind the dialog uses.
 */
class ErrorTask(private val fragment: DocumentCastFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(dialog: Any) {
        fragment.pendingJob?.cancel()
        fragment.showFailure()
    }
}
