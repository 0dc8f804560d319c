package commands

/**
 * A key to press repeatCount times, by the last part of its name (e.g. "UP" for NAVIGATION_UP).
 */
class CommandRequest(@JvmField val key: String, @JvmField val repeatCount: Int = 1)
