package limits

import events.MetricEvent

/** Counts events over the last minute. */
class RateCounter {
    private val times = ArrayDeque<Long>()

    /** Counts event; the number of events counted in the last minute, this one included. */
    fun apply(event: MetricEvent): Int {
        val now = System.currentTimeMillis()
        while (times.isNotEmpty() && now - times.first() >= 60_000L) times.removeFirst()
        times.addLast(now)
        return times.size
    }
}
