package C3

/**
 * The TV's text-input session while its keyboard is shown: the editor the TV reported (primary)
 * and its current text (secondary). Both are null while no keyboard is up on the TV.
 */
object SessionState {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null
}
