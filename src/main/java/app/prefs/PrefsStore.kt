package app.prefs

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's preferences over one SharedPreferences file. Lists and maps are stored as JSON strings.
 * The int, long and map writers that take the value first keep that order.
 */
class PrefsStore(@JvmField val prefs: SharedPreferences) {

    @JvmField
    val sharedPreferences: SharedPreferences = prefs

    companion object {
        @JvmStatic
        fun booleanPref(context: Context, key: String): Boolean =
            context.getSharedPreferences("general_shared_prefs2.0", Context.MODE_PRIVATE).getBoolean(key, false)
    }

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getStringPref(key: String, default: String?): String? = getString(key, default)

    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    operator fun get(key: String, default: Int): Int = getInt(key, default)

    fun putInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    fun saveInt(value: Int, key: String) = putInt(value, key)

    fun saveLong(value: Long, key: String) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)

    fun getBooleanPref(key: String): Boolean = prefs.getBoolean(key, false)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun getStringList(key: String): ArrayList<String> {
        val list = ArrayList<String>()
        val json = prefs.getString(key, null) ?: return list
        val array = JSONArray(json)
        for (i in 0 until array.length()) list.add(array.getString(i))
        return list
    }

    fun getList(key: String): ArrayList<String> = getStringList(key)

    fun putStringList(key: String, list: List<String>) {
        prefs.edit().putString(key, JSONArray(list).toString()).apply()
    }

    fun getMap(key: String): HashMap<String, String>? {
        val json = prefs.getString(key, null) ?: return null
        val obj = JSONObject(json)
        val map = HashMap<String, String>()
        for (name in obj.keys()) map[name] = obj.getString(name)
        return map
    }

    fun saveStringMap(key: String, map: Map<String, String>) {
        prefs.edit().putString(key, JSONObject(map).toString()).apply()
    }
}
