package channels

/**
 * Marker values of a channel.
 */
object ChannelSymbols {
    /** Stands for "no element received". */
    @JvmField
    val noResult = Any()
}
