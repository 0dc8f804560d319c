package sanity

import android.content.Context
import app.util.AppHelper
import app.util.documentFromXmlAsset
import org.w3c.dom.Element
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks that the last used remote is still one of the bundled remotes, then hands the answer to
 * the block on the main thread.
 */
object SanityChecker {

    suspend fun check(context: Context, block: suspend (Boolean) -> Unit) {
        val name = AppHelper.getPreferences().getString("last_used_remote_name", null)
        var exists = false
        if (name != null) {
            val doc = context.documentFromXmlAsset("remotes/remotes_map.xml")
            if (doc != null) {
                val remotes = doc.getElementsByTagName("remote")
                exists = (0 until remotes.length).any { (remotes.item(it) as Element).getAttribute("name") == name }
            }
        }
        withContext(Dispatchers.Main) {
            block(exists)
        }
    }
}
