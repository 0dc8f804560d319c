package app.config

import app.remoteconfig.RemoteConfigHelper
import app.util.AdLoader

/** The app's remote config, the one the startup fetches (AdLoader), as the document upload reads it. */
object RemoteSettings {
    @JvmStatic
    fun getInstance(): RemoteConfigHelper = AdLoader.getInstance()
}
