package strings

import com.bravovik.remotefortoshiba.App

/**
 * App strings for code that has no context at hand, in the app's chosen language.
 */
object StringProvider {
    @JvmStatic
    fun getString(resId: Int): String = App.instance.localizedString(resId)
}
