package multipick

import androidx.recyclerview.widget.RecyclerView
import media.CastMediaPreviewFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls a pick list to an item once the items just added are laid out.
 */
class ScrollToItemBlock(
    private val fragment: CastMediaPreviewFragment,
    private val recyclerView: RecyclerView,
    private val position: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.view != null) recyclerView.smoothScrollToPosition(position)
    }
}
