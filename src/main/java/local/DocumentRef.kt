package local

import model.DocKey

/** A reference of a query target to a document, as the reference sets keep them. */
class DocumentRef(@JvmField val targetId: Int, @JvmField val key: DocKey) {

    companion object {
        /** Orders by key, then target. */
        @JvmField
        val BY_KEY: Comparator<Any> = compareBy<Any>({ (it as DocumentRef).key }, { (it as DocumentRef).targetId })

        /** Orders by target, then key. */
        @JvmField
        val BY_TARGET: Comparator<Any> = compareBy<Any>({ (it as DocumentRef).targetId }, { (it as DocumentRef).key })
    }
}
