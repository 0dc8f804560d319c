package local

/** The events of a server stream ([stream], a remote.ServerStream), handed on to it on its worker. */
class StreamEvents(@JvmField val stream: Any)
