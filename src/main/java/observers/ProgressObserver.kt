package observers

import results.TaskResult

/** Hears a task's progress. */
fun interface ProgressObserver {
    fun onProgress(result: TaskResult)
}
