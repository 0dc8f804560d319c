package app.enums

/** Ordinals of enum values, for code that keys tables by them. */
object EnumHelper {
    @JvmStatic
    fun ordinalOf(value: Enum<*>): Int = value.ordinal
}
