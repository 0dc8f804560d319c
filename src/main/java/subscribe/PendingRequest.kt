package subscribe

import linked.LinkedNode
import unsubscribe.TopicRequest

/** A request waiting in a subscription handler's queue, with its packet identifier. */
class PendingRequest(@JvmField val request: TopicRequest, @JvmField val identifier: Int, @JvmField val flow: Any?) : LinkedNode()
