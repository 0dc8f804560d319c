package events

/** A measured event of some [kind]; [result] is how many of its kind were counted in the last minute. */
class MetricEvent(@JvmField val kind: Enum<*>, private val countable: Boolean) {
    @JvmField
    var result = 0

    fun shouldCount(): Boolean = countable
}
