package rpc

/** The key of a text header: its name, and how its values are read and written. */
class AsciiHeaderKey(name: String, @JvmField val marshaller: Headers.Marshaller) {
    @JvmField
    val name: String = name.lowercase()
}
