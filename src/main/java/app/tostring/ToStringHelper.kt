package app.tostring

/**
 * Builds "ClassName{label=value, ...}" for toString, like Guava's MoreObjects.ToStringHelper; add
 * takes the value first and its label second.
 */
class ToStringHelper(instance: Any) {
    private val className = instance.javaClass.simpleName
    private val parts = ArrayList<String>()

    fun add(value: Any?, label: String): ToStringHelper {
        parts.add("$label=$value")
        return this
    }

    override fun toString(): String = parts.joinToString(", ", "$className{", "}")
}
