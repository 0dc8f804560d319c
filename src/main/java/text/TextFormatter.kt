package text

/**
 * Formats names shown in the app lists: each word starts upper case.
 */
object TextFormatter {
    @JvmStatic
    fun format(text: String): String =
        text.split(' ').joinToString(" ") { word -> word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() } }
}
