/*
 * Throws a RuntimeException on every call, so it never returns.
 */
package app.nav

import app.dialog.option.OptionDialog

object SignInRequiredHandler : (OptionDialog) -> Nothing {
    override fun invoke(p1: OptionDialog): Nothing = throw RuntimeException("App closed cause no signin!")
}
