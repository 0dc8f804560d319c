package commands

/**
 * A command the TV answered for by name.
 */
class CommandEntry(@JvmField val name: String)
