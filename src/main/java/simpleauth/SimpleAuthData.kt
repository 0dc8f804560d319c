package simpleauth

/** A user name and password to connect with. */
class SimpleAuthData(@JvmField val username: String?, @JvmField val password: ByteArray?)
