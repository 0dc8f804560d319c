package connectionhooks

/** A page of the smart remote screen that is told when the TV connection is up. */
interface ConnectionHook {
    fun onConnected()
}
