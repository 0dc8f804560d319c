package app.ui.thumbnails

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts a loaded thumbnail, sized to the row, into the row's image view.
 */
class ThumbnailTarget(
    private val holder: ProtocolHolder,
    private val position: Int,
    width: Int,
    height: Int,
) : CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        (holder.binding.second as ImageView).setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        (holder.binding.second as ImageView).setImageDrawable(placeholder)
    }
}
