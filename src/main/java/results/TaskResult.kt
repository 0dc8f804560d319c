package results

/** The outcome of a task: [error] when it failed, else null. */
class TaskResult(@JvmField val error: Exception?)
