package app.work.state

/** Where a work task stands: cancelled before it ran, or completed. */
class TaskState {
    @Volatile var isCancelled = false
    @Volatile var isCompleted = false
}
