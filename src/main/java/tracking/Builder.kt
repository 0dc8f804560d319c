package tracking

import app.remote.observers.RadioChangeListener

/** The store connection of a RadioChangeListener: once started it is ready and tells the callback. */
class Builder {
    @JvmField var callback: RadioChangeListener? = null
    private var ready = false

    fun isReady(): Boolean = ready

    fun start() {
        ready = true
        callback?.update()
    }
}
