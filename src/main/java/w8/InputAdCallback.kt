package w8

/**
 * The headset-jack remote screen as the ads pacing of [InputAdHelper] sees it.
 */
interface InputAdCallback {
    fun onInterAdRequested()

    fun onInterAdDismissed()
}
