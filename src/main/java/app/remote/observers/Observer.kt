package app.remote.observers

/** Told to refresh once its connection is ready (PickResultCollector runs update). */
interface Observer {
    fun update()
}
