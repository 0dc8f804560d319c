package irdata

/**
 * One IR transmission: the carrier frequency in Hz and either the on/off pattern or, for senders
 * that take text, the pattern as objects.
 */
class TransmitInfo private constructor(val frequency: Int, val pattern: IntArray?, val objects: Array<Any>?) {
    constructor(frequency: Int, pattern: IntArray) : this(frequency, pattern, null)
    constructor(frequency: Int, objects: Array<Any>) : this(frequency, null, objects)
}
