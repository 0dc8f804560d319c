package util

import app.dispatch2.TaskRunnable
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.Semaphore

/** Hands at most maxConcurrent tasks at a time to [base]; further tasks run on the caller's thread. */
class PermitExecutor(maxConcurrent: Int, private val base: Executor) : Executor {
    @JvmField
    val permits = Semaphore(maxConcurrent)

    override fun execute(task: Runnable) {
        if (!permits.tryAcquire()) {
            task.run()
            return
        }
        try {
            base.execute(TaskRunnable(11, this, task))
        } catch (e: RejectedExecutionException) {
            permits.release()
            task.run()
        }
    }
}
