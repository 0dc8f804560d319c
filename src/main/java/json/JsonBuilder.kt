package json

import org.json.JSONObject

/**
 * Turns a value into a JSON object; registered with JsonBuilder.registerTypeAdapter.
 */
interface JsonSerializer<T> {
    val type: Class<T>
    fun serialize(value: T): JSONObject
}

/**
 * Builds a value from a JSON object; registered with JsonBuilder.registerTypeAdapter.
 */
interface JsonDeserializer<T> {
    val type: Class<T>
    fun deserialize(json: JSONObject): T
}

/**
 * Collects the serializers and deserializers that build() hands to a JsonCodec.
 */
class JsonBuilder {
    private val adapters = ArrayList<Any>()

    fun registerTypeAdapter(adapter: Any): JsonBuilder {
        adapters.add(adapter)
        return this
    }

    fun build(): JsonCodec = JsonCodec(adapters.toList())
}

/**
 * Writes and reads JSON text with the adapters registered for each type.
 */
class JsonCodec(private val adapters: List<Any>) {

    @Suppress("UNCHECKED_CAST")
    fun toJson(value: Any): String {
        val serializer = adapters.filterIsInstance<JsonSerializer<*>>().firstOrNull { it.type.isInstance(value) }
            ?: throw IllegalArgumentException("No serializer for ${value.javaClass.name}")
        return (serializer as JsonSerializer<Any>).serialize(value).toString()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(type: Class<T>, json: String): T {
        val deserializer = adapters.filterIsInstance<JsonDeserializer<*>>().firstOrNull { it.type == type }
            ?: throw IllegalArgumentException("No deserializer for ${type.name}")
        return (deserializer as JsonDeserializer<T>).deserialize(JSONObject(json))
    }
}
