/*
 * Casts the incoming error to Exception and hands it, with the dispatcher, to keySender.
 */
package app.keys

class ExceptionHandler(private val receiver: RemoteKeyDispatcher) {
    operator fun invoke(error: Any?) {
        val e = error as Exception?
        receiver.keySender?.invoke(receiver, e)
    }
}
