package app.throttle

/**
 * A gate that lets work through while enabled; it is switched under its own monitor.
 */
class Throttle {
    @JvmField
    var enabled = true
}
