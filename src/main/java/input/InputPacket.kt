package input

/**
 * A Pronto hex code split into its two burst sequences: groups[0] is sent once, groups[1] is the
 * repeat part. Words: 0 the format, 1 the carrier code, 2 and 3 the pair counts of the two
 * sequences, then the on/off durations in carrier cycles. A malformed code gives empty groups.
 */
class InputPacket(words: IntArray) {

    class Group(val entries: List<Pair<Int, Int>>)

    /**
     * The carrier frequency in Hz (0 when the code has no carrier word).
     */
    val frequency: Int = if (words.size > 1 && words[1] > 0) (1_000_000 / (words[1] * 0.241246)).toInt() else 0

    val groups: Array<Group>

    init {
        val once = ArrayList<Pair<Int, Int>>()
        val repeat = ArrayList<Pair<Int, Int>>()
        if (words.size >= 4) {
            val onceCount = words[2]
            val repeatCount = words[3]
            var i = 4
            for (n in 0 until onceCount) {
                if (i + 1 >= words.size) break
                once.add(Pair(words[i], words[i + 1]))
                i += 2
            }
            for (n in 0 until repeatCount) {
                if (i + 1 >= words.size) break
                repeat.add(Pair(words[i], words[i + 1]))
                i += 2
            }
        }
        groups = arrayOf(Group(once), Group(repeat))
    }
}
