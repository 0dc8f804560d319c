/*
 * Builds a new PrefsStore on every call, wrapping the app-private shared preferences file that it
 * gets from the application context.
 */
package app.prefs

import android.content.Context
import com.bravovik.remotefortoshiba.App

object SharedPrefsProvider : Function0<PrefsStore> {
    override fun invoke(): PrefsStore {
        val context = App.instance.applicationContext
        val prefs = context.getSharedPreferences(
            "general_shared_prefs2.0",
            Context.MODE_PRIVATE
        )
        return PrefsStore(prefs)
    }
}
