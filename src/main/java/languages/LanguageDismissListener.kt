package languages

/**
 * Runs [next] once the language list is dismissed.
 */
class LanguageDismissListener(private val next: () -> Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = next()
}
