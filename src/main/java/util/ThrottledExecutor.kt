package util

import app.dispatch2.TaskRunnable
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.Semaphore

/** Passes tasks on to [base] while fewer than maxConcurrent of them run there; the rest run on the caller's thread. */
class ThrottledExecutor(maxConcurrent: Int, private val base: Executor) : Executor {
    @JvmField
    val permits = Semaphore(maxConcurrent)

    override fun execute(task: Runnable) {
        if (!permits.tryAcquire()) {
            task.run()
            return
        }
        try {
            base.execute(TaskRunnable(13, this, task))
        } catch (e: RejectedExecutionException) {
            permits.release()
            task.run()
        }
    }
}
