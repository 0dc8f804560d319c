package cells

import app.remoteconfig.RemoteConfigHelper
import app.util.AdLoader

/**
 * The app's remote-config cell (AdLoader's config): its values by key, and its update. The start
 * reads it after consent (ClosureFunction case 8).
 */
object CellProvider {

    @JvmStatic
    fun getCell(): Cell = Cell

    object Cell {
        /** The active values of the remote config (its defaults before any fetch). */
        val config = Values

        /** Fetches and activates the remote config in the background; [callback], when given, gets true if that worked. */
        fun update(callback: ((Any?) -> Any)?) {
            AdLoader.load(callback ?: { Unit })
        }
    }

    object Values {
        /** The value of [key]. */
        fun getValue(key: String): Value {
            val holder = AdLoader.getInstance()
            if (holder.config == null) {
                holder.config = RemoteConfigHelper.setupDefaults()
            }
            return Value(holder.config.getValue(key).asString())
        }
    }

    class Value(private val text: String) {
        /** The value as text; "" when the config has no value for the key. */
        fun asString(): String = text
    }
}
