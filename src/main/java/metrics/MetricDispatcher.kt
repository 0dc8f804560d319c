package metrics

import limits.RateCounter

/** Sends measured events on, counting each kind (one of kindCount) in [limiterTable]. */
class MetricDispatcher(kindCount: Int) {
    @JvmField
    val limiterTable = LimiterTable(kindCount)

    /** One rate counter per event kind, made when the kind is first counted. */
    class LimiterTable(kindCount: Int) {
        @JvmField
        val counters = arrayOfNulls<RateCounter>(kindCount)
    }
}
