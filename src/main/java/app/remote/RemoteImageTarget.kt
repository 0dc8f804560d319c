package app.remote

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.dispatch3.DispatchRunnable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the remote's picture and, once it is laid out at its size, lays the key areas over it
 * (DispatchRunnable case 5 hands the scale and the key map to setupAction).
 */
class RemoteImageTarget(
    imageView: ImageView,
    private val setupAction: RemoteSetupAction,
) : CustomViewTarget<ImageView, Bitmap>(imageView) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.setImageBitmap(resource)
        view.post(DispatchRunnable(5, view, setupAction))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
