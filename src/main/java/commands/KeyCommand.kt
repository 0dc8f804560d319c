package commands

import app.keys.ExternalTvCommand

/**
 * A key of the remote's key map, sent repeatCount more times after the first.
 */
class KeyCommand(key: String, @JvmField val repeatCount: Int) : ExternalTvCommand(key)
