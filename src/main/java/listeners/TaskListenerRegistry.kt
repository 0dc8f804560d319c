package listeners

/** The listeners of a storage task, with their executors, as a listener's removal reads them. */
typealias TaskListenerRegistry = app.storage.support.StorageTaskState
