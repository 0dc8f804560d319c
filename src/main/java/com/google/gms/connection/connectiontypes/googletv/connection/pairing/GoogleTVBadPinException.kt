package com.google.gms.connection.connectiontypes.googletv.connection.pairing

/**
 * The code typed for pairing with a Google TV does not match the one the TV shows.
 */
class GoogleTVBadPinException(cause: Throwable? = null) : Exception("Wrong pairing code", cause)
