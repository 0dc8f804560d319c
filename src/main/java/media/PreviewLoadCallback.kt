package media

/**
 * Receives the preview image Glide loaded for the current item (kind 0 a Bitmap, 1 a Drawable,
 * null when the photo could not be read) and shows it.
 */
class PreviewLoadCallback(
    private val host: CastMediaPreviewFragment,
    private val binding: CastMediaPreviewBinding,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(resource: Any?) {
        // A preview that arrives after the view was destroyed is dropped.
        if (host.binding !== binding) return
        CastMediaPreviewFragment.loadPreviewImage(host, binding.previewIv, resource)
    }
}
