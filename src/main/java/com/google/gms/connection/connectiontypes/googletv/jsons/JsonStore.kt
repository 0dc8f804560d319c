package com.google.gms.connection.connectiontypes.googletv.jsons

/**
 * Values the Google TV connection received and keeps for later requests, by key (e.g. "j4", the
 * header of the TV's voice stream).
 */
object JsonStore {
    private val values = HashMap<String, Any?>()

    @JvmStatic
    fun read(key: String): Any? = synchronized(values) { values[key] }

    @JvmStatic
    fun write(key: String, value: Any?) {
        synchronized(values) { values[key] = value }
    }
}
