package devices

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import app.util.AppHelper
import org.w3c.dom.Element
import remotes.RemoteDevice
import session.ConnectionState
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The assets of one bundled remote, read from remotes/<name>/: image.png (the remote's picture and
 * its thumbnail), keys.xml (where each key sits on the picture) and codes.xml (the IR code of each
 * key, Pronto hex, empty when the remote has no such key).
 */
class CastAdapter(
    val image: ByteArray,
    val keys: ByteArray,
    val codes: HashMap<String, String>,
    val width: Int,
    val height: Int,
) {

    /**
     * Makes [device] the remote in use: its name, category, [picture], key layout, size and codes go
     * to the last_used_remote_* prefs, its mode to curr_session_state_name.
     */
    fun save(device: RemoteDevice, picture: ByteArray = image) {
        val prefs = AppHelper.getPreferences()
        prefs.putString("last_used_remote_name", device.name)
        prefs.putString("last_used_remote_category", device.category?.name)
        prefs.putString("last_used_remote_iv", Base64.encodeToString(picture, Base64.NO_WRAP))
        prefs.putString("last_used_remote_cg", Base64.encodeToString(keys, Base64.NO_WRAP))
        prefs.putInt(width, "last_used_remote_width")
        prefs.putInt(height, "last_used_remote_height")
        prefs.saveStringMap("last_used_remote_map", codes)
        device.category?.let { prefs.putString("curr_session_state_name", ConnectionState.fromCategory(it).name) }
    }

    companion object {

        /**
         * Reads the remote's assets; null when one is missing or unreadable.
         */
        @JvmStatic
        fun load(context: Context, device: RemoteDevice): CastAdapter? = try {
            val folder = "remotes/" + device.name + "/"
            val image = context.assets.open(folder + "image.png").use { it.readBytes() }
            val keys = context.assets.open(folder + "keys.xml").use { it.readBytes() }
            val codes = HashMap<String, String>()
            context.assets.open(folder + "codes.xml").use { stream ->
                val list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("code")
                for (i in 0 until list.length) {
                    val code = list.item(i) as Element
                    codes[code.getAttribute("key")] = code.textContent.trim()
                }
            }
            val bounds = BitmapFactory.Options().also { it.inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(image, 0, image.size, bounds)
            CastAdapter(image, keys, codes, bounds.outWidth, bounds.outHeight)
        } catch (e: Exception) {
            null
        }

        /**
         * The remote's picture for its thumbnail; null when it can't be read.
         */
        @JvmStatic
        fun thumbnail(context: Context, device: RemoteDevice): ByteArray? = try {
            context.assets.open("remotes/" + device.name + "/image.png").use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
    }
}
