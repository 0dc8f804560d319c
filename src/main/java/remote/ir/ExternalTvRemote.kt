package remote.ir

import android.content.Context
import app.ui2.BaseScreen
import app.util.AdLoader
import app.util.AppHelper
import apps.AppEntry
import com.bravovik.remotefortoshiba.R
import devices.CastAdapter
import org.w3c.dom.Element
import remotes.RemoteCategory
import remotes.RemoteDevice
import settings.AppActions
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The external TV of an IR remote that is not a TV. The TV keys (prefs external_tv_btns_list)
 * are the keys the bundled TV remotes (category EXTERNAL_TV in remotes/remotes_map.xml) have codes
 * for; a TV key the remote in use has no code for asks for the TV's remote, and the chosen one's
 * codes then serve those keys.
 */
object ExternalTvRemote {

    /** Stores the TV keys for the IR screens. */
    @JvmStatic
    fun listTvKeys(context: Context) {
        val keys = tvRemotes(context).flatMap { remote ->
            CastAdapter.load(context, remote)?.codes?.filterValues { it.isNotEmpty() }?.keys.orEmpty()
        }.distinct()
        AppHelper.getPreferences().putStringList("external_tv_btns_list", keys)
    }

    /** Lists the TV remotes over [screen]; a tap on one makes it serve the TV keys. */
    @JvmStatic
    fun choose(screen: BaseScreen) {
        val root = screen.dialogContainer ?: return
        val entries = ArrayList(tvRemotes(screen).map { AppEntry(it.name, null, null, null) })
        AppActions.createListDialog(screen, R.string.external_tv_choose, entries) { _, entry ->
            use(screen, (entry as AppEntry).name)
        }.show(root)
    }

    /** The TV keys that the remote in use has no code for get the codes of the TV remote [name]. */
    @JvmStatic
    fun use(context: Context, name: String) {
        val remote = tvRemotes(context).firstOrNull { it.name == name } ?: return
        val tv = CastAdapter.load(context, remote) ?: return
        val prefs = AppHelper.getPreferences()
        val codes = AdLoader.getKeyCodes() ?: HashMap()
        for (key in prefs.getList("external_tv_btns_list")) {
            val code = tv.codes[key]
            if (codes[key].isNullOrEmpty() && !code.isNullOrEmpty()) codes[key] = code
        }
        prefs.saveStringMap("last_used_remote_map", codes)
    }

    private fun tvRemotes(context: Context): List<RemoteDevice> {
        val doc = context.assets.open("remotes/remotes_map.xml").use {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it)
        }
        val list = doc.getElementsByTagName("remote")
        return (0 until list.length).map { list.item(it) as Element }
            .filter { it.getAttribute("category") == RemoteCategory.EXTERNAL_TV.name }
            .map { RemoteDevice().apply { name = it.getAttribute("name"); category = RemoteCategory.EXTERNAL_TV } }
    }
}
