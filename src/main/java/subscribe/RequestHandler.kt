package subscribe

import linked.LinkedNode

/** Sends subscribe and unsubscribe requests in order; pending holds those not sent yet. */
class RequestHandler {
    @JvmField
    val pending = Queue()

    class Queue {
        @JvmField var head: LinkedNode? = null
        @JvmField var tail: LinkedNode? = null
    }
}
