package topbarui

/**
 * Owner of the top bar's edit mode (setContentsVisible); told when the done button is tapped.
 */
interface TopBarListener {
    fun onAction()
}
