package app.work

import app.ui.tasks.DispatchRunnable
import app.work.state.TaskState
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs one task at a time on its own thread. pendingTask is the dispatch already queued for the
 * task, so a second request while one is queued queues nothing (DispatchRunnable case 28 runs it).
 */
class WorkEngine : Executor {
    @JvmField var task: Task? = null
    @JvmField var pendingTask: Runnable? = null
    private val thread = Executors.newSingleThreadExecutor()

    val executor: Executor get() = this

    override fun execute(command: Runnable) = thread.execute(command)

    /** Queues the current task's dispatch unless one is already queued. */
    fun schedule() {
        synchronized(this) {
            if (pendingTask != null) return
            pendingTask = DispatchRunnable(this, 28)
        }
        execute(pendingTask!!)
    }

    class Task(private val body: Runnable) {
        @JvmField val state: Any = TaskState()

        fun dispatch() {
            body.run()
            (state as TaskState).isCompleted = true
        }
    }
}
