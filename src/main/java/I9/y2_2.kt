package I9

/** A shared resource: b() creates an instance, close(instance) releases it. */
interface y2_2 {
    fun b(): Any

    fun close(instance: Any?)
}
