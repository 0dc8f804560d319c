package documents

import androidx.fragment.app.Fragment
import assets.Asset

/**
 * A page that shows a converted document; the bytes are the document's PDF.
 */
abstract class DocumentFragment : Fragment() {
    abstract fun showDocument(asset: Asset, bytes: ByteArray)
}
