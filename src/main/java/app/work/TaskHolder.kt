package app.work

/** Hands a request for its owner's task to the owner's executor (DispatchRunnable's else case). */
class TaskHolder(@JvmField val owner: WorkEngine)
