package remoteconfig

import com.bravovik.remotefortoshiba.App
import java.io.File
import org.json.JSONObject

/**
 * Stored copies of fetched dictionaries, one JSON file per key in the app's files.
 */
private fun dictFile(key: String) = File(App.instance.filesDir, "$key.json")

/**
 * Null when no copy is stored or it cannot be read.
 */
fun loadJSONDict(key: String): JSONObject? = try {
    val file = dictFile(key)
    if (file.exists()) JSONObject(file.readText()) else null
} catch (e: Exception) {
    null
}

fun createJsonFile(json: JSONObject, key: String) {
    dictFile(key).writeText(json.toString())
}
