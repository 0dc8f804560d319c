package types

/** The element class of a list read from JSON. */
class TypeHolder {
    @JvmField
    var elementType: Class<*>? = null
}
