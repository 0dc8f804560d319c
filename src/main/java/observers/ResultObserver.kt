package observers

import results.TaskResult

/** Hears a task's outcome. */
fun interface ResultObserver {
    fun onResult(result: TaskResult)
}
