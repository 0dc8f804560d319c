package app.topbar

/**
 * Runs when a floating list animation ends: kind 0 after the list faded out, which forgets which
 * list it showed; kind 1 after it faded in, which lets the delegate take one item click.
 */
class AnimationEndAction(private val delegate: TopBarItemDelegate, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> delegate.holder?.getTopBarView()?.callback?.binding?.topBarRV?.tag = null
            else -> delegate.selectionPending = true
        }
    }
}
