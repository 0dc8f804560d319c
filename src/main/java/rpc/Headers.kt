package rpc

/** The headers of a call: names and values as bytes, in the order they came. */
class Headers {
    private val names = ArrayList<ByteArray>()
    private val values = ArrayList<ByteArray>()

    val size: Int
        get() = names.size

    fun keyBytes(index: Int): ByteArray = names[index]

    fun put(key: AsciiHeaderKey, value: String) {
        names.add(key.name.toByteArray(Charsets.US_ASCII))
        values.add(key.marshaller.toBytes(value))
    }

    /** The last value of key, null when there is none. */
    fun get(key: AsciiHeaderKey): Any? {
        for (i in names.indices.reversed()) {
            if (String(names[i], Charsets.US_ASCII) == key.name) return key.marshaller.parse(values[i])
        }
        return null
    }

    /** Reads and writes a header's value. */
    interface Marshaller {
        fun toBytes(value: String): ByteArray
        fun parse(bytes: ByteArray): String
    }

    companion object {
        /** Values as ASCII text. */
        @JvmField
        val ASCII_MARSHALLER = object : Marshaller {
            override fun toBytes(value: String): ByteArray = value.toByteArray(Charsets.US_ASCII)
            override fun parse(bytes: ByteArray): String = String(bytes, Charsets.US_ASCII)
        }
    }
}
