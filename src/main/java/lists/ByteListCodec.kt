package lists

/**
 * Reads the codes of a VersionsBundle as a list of numbers.
 */
object ByteListCodec {
    @JvmStatic
    fun toList(codes: Collection<*>): List<Number> = codes.map { it as Number }
}
