package local

import store.ValueSupplier

/**
 * Fills the local store's indexes in the background, at most maxDocumentsToProcess documents a run.
 */
class IndexFiller(
    @JvmField val indexManagerSupplier: ValueSupplier<Any?>,
    @JvmField val documentsViewSupplier: ValueSupplier<Any?>,
    @JvmField val maxDocumentsToProcess: Int,
)
