package documents

import assets.Asset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a document whose conversion failed from the bytes kept before it, if there are any.
 */
class DocumentDownloadTask(
    private val result: Result<Any?>,
    private val fragment: DocumentFragment,
    private val asset: Asset,
    private val previous: ByteArray?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bytes = previous
        if (bytes != null) fragment.showDocument(asset, bytes)
        else println("document ${asset.fileName}: ${result.exceptionOrNull()?.localizedMessage}")
    }
}
