package refresh

/**
 * Refreshed in full by ClosureFunction case 9.
 */
interface Refresher {
    fun update(first: Boolean, second: Boolean, third: Boolean)
}
