package touchpad

/**
 * Told when the touch pad's edit panel closes, so the top bar comes back.
 */
interface TouchPadListener {
    fun refreshTopBar()
}
