package adapters

/** A list adapter that tells a listener when its items change. */
interface ItemsAdapter {
    val listener: Listener?

    fun interface Listener {
        fun notifyChanged()
    }
}
