package app.util

import app.remoteconfig.RemoteConfigHelper
import org.json.JSONObject

/**
 * The remote config, and the advertiser property map it holds under advertiser_prop_map (a JSON
 * object; null when it is empty or unreadable).
 */
object ConfigRepository {
    @JvmStatic
    fun getConfig(): RemoteConfigHelper = AdLoader.getInstance()

    @JvmStatic
    fun getPropertyMap(): HashMap<String, String>? = try {
        val json = JSONObject(getConfig().getString("advertiser_prop_map"))
        val map = HashMap<String, String>()
        for (key in json.keys()) map[key] = json.getString(key)
        map
    } catch (e: Exception) {
        null
    }
}
