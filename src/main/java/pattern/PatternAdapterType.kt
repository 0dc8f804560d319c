package pattern

/**
 * How a pattern is handed to the transmitter: microsecond intervals, carrier cycles (older HTC
 * firmware), one comma-separated text, or intervals padded to an even count.
 */
enum class PatternAdapterType {
    ToIntervals,
    ToCyclesHtcPattern,
    ToCommaString,
    ToEvenIntervals,
}
