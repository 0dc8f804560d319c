package app.dispatch2

/** The client of the sync code; its [syncEngine] is set once the client has started. */
class SyncClient {
    @JvmField
    var syncEngine: SyncEngine? = null
}
