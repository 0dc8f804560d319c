package connect

/** The connect builder of a client that connects on its own. */
class DefaultConnectBuilder : ConnectBuilder()
