package linked

/** A node of a doubly linked queue. */
open class LinkedNode {
    @JvmField var prev: LinkedNode? = null
    @JvmField var next: LinkedNode? = null
}
