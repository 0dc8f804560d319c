package app.dialog

/**
 * Settings of the connection dialogs; none are set by default.
 */
object DialogConfig {
    @JvmField
    var value: Any? = null
}
