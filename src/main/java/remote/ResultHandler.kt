/*
 * Final step of a photo or video cast. Given the SetAVTransportURI outcome as an Exception or
 * null, it passes any error to the caller unchanged, or else asks the session's soapClient to play
 * the transport URL with the same callback. Both modes behave the same.
 */
package remote

class ResultHandler(
    private val callback: (Any?) -> Unit,
    private val owner: RemoteSession,
    private val url: String,
    private val mode: Int
): (Any?) -> Unit {


    fun handleResult(error: Exception?) {
        when (mode) {
            0 -> {
                if (error != null) {
                    callback.invoke(error)
                } else {
                    owner.soapClient.play(url, callback)
                }
            }
            else -> {
                if (error != null) {
                    callback.invoke(error)
                } else {
                    owner.soapClient.play(url, callback)
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        val error = p1 as Exception?
        this@ResultHandler.handleResult(error)
    }
}
