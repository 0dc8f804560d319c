package core

/**
 * kotlin.Result read from Java, where a Result passed as Object arrives boxed.
 */
object PlatformResult {
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? Result<*>)?.exceptionOrNull()

    @JvmStatic
    fun getOrNull(result: Any?): Any? = if (result is Result<*>) result.getOrNull() else result
}
