package F3

import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.full.primaryConstructor

/**
 * Reads an object from JSON (Gson's fromJson under its R8 name): the primary constructor of the class
 * gets the JSON object's members of the same names; a byte array is a JSON array of numbers.
 */
class n_2 {

    fun b(type: Class<*>, json: String): Any {
        val obj = JSONObject(json)
        val constructor = type.kotlin.primaryConstructor ?: throw IllegalArgumentException("No constructor to fill: " + type.name)
        val args = constructor.parameters.filter { obj.has(it.name) }.associateWith { value(obj.get(it.name!!), it.type.classifier) }
        return constructor.callBy(args)!!
    }

    private fun value(value: Any, classifier: Any?): Any? = when {
        value == JSONObject.NULL -> null
        classifier == ByteArray::class -> (value as JSONArray).let { array -> ByteArray(array.length()) { array.getInt(it).toByte() } }
        classifier == Int::class -> (value as Number).toInt()
        classifier == Long::class -> (value as Number).toLong()
        else -> value
    }
}
