package youtube

/**
 * The bridge between a YouTube player page and its host, whose listeners hear the player's events.
 */
class PlayerCallbacks(@JvmField val host: Any?)
