package strip

import kotlin.jvm.internal.FunctionReferenceImpl
import topstrip.StripItem

/**
 * Reference to StripPanelView.onItemClick, handed to the panel's item adapter.
 */
class ItemClickReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (StripItem, Int) -> Any? {
    override fun invoke(item: StripItem, position: Int): Any? {
        (this.receiver as StripPanelView).onItemClick(item, position)
        return Unit
    }
}
