package app.net

/**
 * A connection waiting in its dispatcher's queue: index is its priority, current the node it
 * holds in the list of that priority, pendingCount the items it still has to send.
 */
class SocketConnection(@JvmField val dispatcher: Dispatcher, @JvmField val index: Enum<*>) {
    @JvmField var current: PendingList.Node? = null
    @JvmField var pendingCount = 0

    /** The pending lists, one per priority ordinal; flush runs them in ordinal order. */
    class Dispatcher {
        @JvmField val registry = Registry()

        fun flush() {
            for (key in registry.queue.keys.sorted()) {
                val list = registry.queue[key] ?: continue
                while (!list.isEmpty()) list.poll()?.run()
                registry.queue[key] = null
            }
        }
    }

    class Registry {
        @JvmField val queue = HashMap<Int, PendingList?>()
    }

    /** A doubly linked list of pending sends. */
    class PendingList {
        class Node(@JvmField val task: Runnable) {
            @JvmField var prev: Node? = null
            @JvmField var next: Node? = null
        }

        private var head: Node? = null
        private var tail: Node? = null

        fun add(node: Node) {
            node.prev = tail
            tail?.next = node
            tail = node
            if (head == null) head = node
        }

        fun unlink(node: Node) {
            if (node.prev != null) node.prev!!.next = node.next else if (head === node) head = node.next else return
            if (node.next != null) node.next!!.prev = node.prev else tail = node.prev
            node.prev = null
            node.next = null
        }

        fun isEmpty(): Boolean = head == null

        fun poll(): Runnable? {
            val node = head ?: return null
            unlink(node)
            return node.task
        }
    }
}
