package channels

/**
 * A channel's element handler: what is done with an element nobody received.
 */
class ChannelCore(@JvmField val onUndelivered: ((Any?) -> Any?)?)
