package app.work

/** Work for an engine, selected by opcode: 11 queues the engine's task. */
class TaskRunnable(private val owner: WorkEngine, private val opcode: Int) : Runnable {
    override fun run() {
        when (opcode) {
            11 -> owner.schedule()
        }
    }
}
