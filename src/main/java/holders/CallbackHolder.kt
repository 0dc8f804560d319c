package holders

/**
 * Holds a callback that can be set or cleared.
 */
interface CallbackHolder {
    var callback: Any?
}
