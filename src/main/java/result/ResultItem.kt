package result

/** A result entry of the bundled filters: the node it was reached through. */
interface ResultItem {
    fun getNode(): Any?
}
