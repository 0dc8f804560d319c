package rpc

/** How a call ended: [code] 0 is OK, anything else an error described by [description]. */
class CallStatus(@JvmField val code: Int, @JvmField val description: String?) {

    fun isOk(): Boolean = code == 0

    override fun toString(): String = "Status{code=$code, description=$description}"
}
