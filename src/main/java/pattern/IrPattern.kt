package pattern

/**
 * An IR code: its carrier frequency (Hz) and its on/off durations in carrier cycles.
 */
class IrPattern(val frequency: Int, private val cycles: IntArray) {

    /**
     * 1 gives the durations in microseconds, 2 in carrier cycles.
     */
    fun getPattern(unit: Int): IntArray = when (unit) {
        2 -> cycles.copyOf()
        else -> IntArray(cycles.size) { (cycles[it].toLong() * 1_000_000L / frequency).toInt() }
    }
}
