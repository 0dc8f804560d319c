package request

/**
 * A request for the TV's list of apps (type "apps") or inputs (name "inputs"), or for one app or
 * input by its type or name.
 */
class CommandRequest(@JvmField val type: String?, @JvmField val name: String?)
