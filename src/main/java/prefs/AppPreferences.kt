package prefs

import android.content.Context
import android.content.SharedPreferences
import com.bravovik.remotefortoshiba.App

/**
 * The app's general preferences file.
 */
fun appPreferences(): SharedPreferences =
    App.instance.applicationContext.getSharedPreferences("general_shared_prefs2.0", Context.MODE_PRIVATE)
