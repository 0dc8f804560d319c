package app.language

/**
 * A language the app can be shown in: its code (as Locale takes it) and its name in that language.
 */
class LanguageInfo(@JvmField val code: String, @JvmField val label: String)
