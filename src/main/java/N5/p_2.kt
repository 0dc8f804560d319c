package N5

/** The builder of an immutable list (HiveMQ's ImmutableList.Builder under its R8 name): [b] holds the elements added. */
class p_2 {
    @JvmField
    var b: Array<Any?>? = null
}
