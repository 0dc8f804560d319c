/*
 * Holds a named statistic with lower and upper bounds, a percentage and a count. It gives the
 * class value semantics: equality and hashing cover all five fields, and toString lists them
 * through ToStringHelper in declaration order.
 */
package app.stats

import app.tostring.ToStringHelper
import java.util.Arrays

class StatSummary(
    val name: String,
    val minBound: Double,
    val maxBound: Double,
    val percent: Double,
    val count: Int
) {
    // The bounds are compared with ==, the percentage with Double.compare.
    override fun equals(other: Any?): Boolean {
        // Null fails this check too, so comparing with null returns false.
        if (other !is StatSummary) {
            return false
        }
        return name == other.name && maxBound == other.maxBound && minBound == other.minBound &&
            count == other.count && percent.compareTo(other.percent) == 0
    }

    override fun hashCode(): Int {
        // Boxes all five fields into one array so that Arrays.hashCode combines them, which means
        // summaries built from the same field values hash alike.
        return Arrays.hashCode(arrayOf<Any?>(name, maxBound, minBound, percent, count))
    }

    override fun toString(): String {
        val helper = ToStringHelper(this)
        helper.add(name, "name")
        helper.add(minBound, "minBound")
        helper.add(maxBound, "maxBound")
        helper.add(percent, "percent")
        helper.add(count, "count")
        return helper.toString()
    }
}
