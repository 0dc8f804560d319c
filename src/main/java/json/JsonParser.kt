package json

import jsontype.TypeRef
import org.json.JSONArray

/**
 * Reads a JSON array into a list of the element class of a TypeRef: each object becomes an
 * instance made with the class's no-argument constructor, its public fields set from the keys of
 * the same names.
 */
class JsonParser {

    @Suppress("UNCHECKED_CAST")
    fun <T> fromJson(json: String, ref: TypeRef): T? {
        val type = ref.holder.elementType ?: return null
        val array = JSONArray(json)
        val list = ArrayList<Any>(array.length())
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            val element = type.getDeclaredConstructor().newInstance()
            for (field in type.fields) {
                if (obj.has(field.name) && !obj.isNull(field.name)) field.set(element, obj.get(field.name))
            }
            list.add(element)
        }
        return list as T
    }
}
