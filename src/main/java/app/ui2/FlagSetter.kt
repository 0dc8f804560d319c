/*
 * Function object that sets isFlagged on its host screen when invoked.
 */
package app.ui2

class FlagSetter(private val host: BaseScreen) : Function0<Unit> {
    override fun invoke() {
        host.isFlagged = true
    }
}
