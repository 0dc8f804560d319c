package app.connection

/** A main screen that records itself as the last opened one (its connection spec names it). */
typealias VcHolder = net.renvanix.SocketFactoryProvider
