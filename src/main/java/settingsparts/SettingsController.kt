package settingsparts

import android.app.Activity

/**
 * Holds the settings screen for the callbacks of its rows.
 */
class SettingsController(val activity: Activity)
