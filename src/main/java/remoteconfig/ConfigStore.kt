/*
 * Caches the "m", "c" and "v" sections of the dictionary from ConfigFetcher. Each getter loads all
 * three sections in one fetch when its own section is still null, then reads the key from it. A
 * failed fetch is thrown as InputMismatchException.
 */
package remoteconfig

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.InputMismatchException

object ConfigStore {
    /**
     * Reading this or prefs before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /** The same as [preferences]. */
    var prefs: SharedPreferences
        get() = preferences
        set(value) {
            preferences = value
        }

    /** This store, for callers that pass it on. */
    val instance: ConfigStore
        get() = this
    /**
     * The three are set together and never cleared here, so after one successful load later calls
     * read memory, not Firestore.
     */
    private var metaJson: JSONObject? = null
    private var configJson: JSONObject? = null
    private var valuesJson: JSONObject? = null

    suspend fun getConfigString(key: String): String {
        if (configJson == null) {
            val error = withContext(Dispatchers.IO) {
                val result = ConfigFetcher.fetch("gtv", "connection", "agtv_connection_updates_made", "agtv_connection_local_updates_made", "dict_k")
                when (val e = result.exceptionOrNull()) {
                    null -> {
                        val json = result.getOrThrow()
                        // getJSONObject throws JSONException if a section is missing or not an
                        // object; that escapes as is, and sections set before it stay cached.
                        metaJson = json.getJSONObject("m")
                        configJson = json.getJSONObject("c")
                        valuesJson = json.getJSONObject("v")
                        null
                    }
                    else -> Exception(e)
                }
            }
            // After a failure the cache stays null, so the next call fetches again.
            if (error != null || configJson == null) throw InputMismatchException("Error: cList didn't parsed properly!")
        }
        // getString throws JSONException for a missing key and turns non-string values into text.
        return configJson!!.getString(key)
    }

    suspend fun getMetaString(key: String): String {
        if (metaJson == null) {
            val error = withContext(Dispatchers.IO) {
                val result = ConfigFetcher.fetch("gtv", "connection", "agtv_connection_updates_made", "agtv_connection_local_updates_made", "dict_k")
                when (val e = result.exceptionOrNull()) {
                    null -> {
                        val json = result.getOrThrow()
                        metaJson = json.getJSONObject("m")
                        configJson = json.getJSONObject("c")
                        valuesJson = json.getJSONObject("v")
                        null
                    }
                    else -> Exception(e)
                }
            }
            // Same rule as the config getter: a failure leaves metaJson null for a retry.
            if (error != null || metaJson == null) throw InputMismatchException("Error: mList didn't parsed properly!")
        }
        return metaJson!!.getString(key)
    }

    suspend fun getValue(key: String): Any {
        if (valuesJson == null) {
            val error = withContext(Dispatchers.IO) {
                val result = ConfigFetcher.fetch("gtv", "connection", "agtv_connection_updates_made", "agtv_connection_local_updates_made", "dict_k")
                when (val e = result.exceptionOrNull()) {
                    null -> {
                        val json = result.getOrThrow()
                        metaJson = json.getJSONObject("m")
                        configJson = json.getJSONObject("c")
                        valuesJson = json.getJSONObject("v")
                        null
                    }
                    else -> Exception(e)
                }
            }
            if (error != null || valuesJson == null) throw InputMismatchException("Error: cList didn't parsed properly!")
        }
        // get returns the raw value, which may be a nested object, array, number, boolean or
        // JSONObject.NULL; a missing key throws JSONException.
        return valuesJson!!.get(key)
    }
}
