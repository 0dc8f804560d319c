package unnamed

import com.bravovik.remotefortoshiba.App
import org.json.JSONObject
import java.io.File

/**
 * The JSON cached at [path] under the app's files folder; null when absent or unreadable.
 */
fun readCachedJson(path: String): JSONObject? = try {
    val file = File(App.instance.filesDir, path)
    if (file.exists()) JSONObject(file.readText()) else null
} catch (e: Exception) {
    null
}

/**
 * Caches [json] at [path] under the app's files folder, creating its folders.
 */
fun cacheJson(json: JSONObject, path: String) {
    val file = File(App.instance.filesDir, path)
    file.parentFile?.mkdirs()
    file.writeText(json.toString())
}
