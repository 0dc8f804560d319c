/*
 * Wraps an identity-keyed map so that two instances compare equal when they hold the same key
 * objects mapped to equal values.
 */
package app.resolver

import java.util.Arrays
import java.util.IdentityHashMap

/**
 * A container of attributes. Keys are compared by identity, values with equals.
 */
class Attributes(val map: IdentityHashMap<Any?, Any?>) {

    companion object {
        val EMPTY: Attributes = Attributes(IdentityHashMap())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != Attributes::class.java) {
            return false
        }
        val that = other as Attributes
        if (this.map.size != that.map.size) {
            return false
        }
        for ((key, value) in this.map.entries) {
            // Checked first because a missing key and a key mapped to null both read as null, so
            // {k→null} would otherwise equal {j→null}.
            if (!that.map.containsKey(key)) {
                return false
            }
            if (value != that.map[key]) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var h = 0
        // Summing the per-entry hashes makes the result independent of iteration order.
        for ((key, value) in this.map.entries) {
            h += Arrays.hashCode(arrayOf(key, value))
        }
        return h
    }

    override fun toString(): String = map.toString()
}
