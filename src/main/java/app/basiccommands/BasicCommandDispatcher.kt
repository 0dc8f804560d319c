package app.basiccommands

/**
 * Command dispatcher of the IR screens: every key is sent as it is (see KeySendCallbacks and
 * NormalKeyHandler, variants 0 and 1).
 */
object BasicCommandDispatcher
