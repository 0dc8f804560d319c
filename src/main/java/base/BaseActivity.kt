package base

import app.ui.locale.LocaleActivity

/**
 * Base of the app's plain screens: the locale and orientation handling of [LocaleActivity].
 */
abstract class BaseActivity : LocaleActivity()
