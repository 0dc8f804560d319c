package E4

/** A string value as it is stored in a value map. */
data class d_2(@JvmField val value: String)
