package loader

import android.content.Context
import app.util.ConfigRepository

/**
 * Reads the advertiser properties [keys] from the property map of the remote config; keys it lacks
 * are left out.
 */
object PropertyLoader {
    @JvmStatic
    fun load(context: Context, keys: List<String>?): HashMap<String, String> {
        val result = HashMap<String, String>()
        val map = ConfigRepository.getPropertyMap() ?: return result
        for (key in keys ?: emptyList()) {
            map[key]?.let { result[key] = it }
        }
        return result
    }
}
