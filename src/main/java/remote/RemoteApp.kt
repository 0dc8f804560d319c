package remote

import java.io.Serializable

/**
 * An Android TV app of the catalogue: its name, the link the TV opens it by, and its package.
 */
class RemoteApp(@JvmField val name: String, @JvmField val link: String, @JvmField val pname: String?) : Serializable
