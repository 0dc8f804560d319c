/*
 * Shows remote devices as RecyclerView rows, each with a name and an image sized from the screen
 * width. Image bytes are fetched on the IO dispatcher in the host's coroutine scope, kept in
 * memory by device id, and decoded into the row by Glide on the main thread. When the host or its
 * scope is null, a row gets only its click listener.
 */
package app.ui.thumbnails

import remotes.RemoteDevice
import display.DisplayUtils
import app.display.MetricsHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.OverlayBinding
import com.google.android.material.datepicker.p_2
import com.bumptech.glide.Glide
import com.bravovik.remotefortoshiba.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList
import java.util.HashMap

class ThumbnailAdapter(val host: ThumbnailContract?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items = ArrayList<RemoteDevice>()
        set(value) {
            field = value
            // Every row is rebound on replacement; devices already in imageCache bind from it
            // without a new fetch.
            notifyDataSetChanged()
        }
    var attached = true
    private var itemWidth = 0
    /**
     * A null fetch result is stored as well, and since it reads back as null, the next bind of
     * that device fetches again.
     */
    val imageCache = HashMap<String, ByteArray?>()

    private val clickListener: View.OnClickListener = p_2(this, 24)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = layoutInflater.inflate(R.layout.row_media_item, parent, false)
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(binding, 2131362318)
        // Throws with the resource name when the inflated layout lacks this image view.
        if (imageView == null) {
            val resourceName = binding.resources.getResourceName(2131362318)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val g = OverlayBinding(binding as ConstraintLayout, imageView, 2)

        val js = MetricsHolder.screenMetrics
        val r = 2.3
        // Screen width minus medium padding, divided by 2.3; e.g. 1080 px and 32 px padding give
        // (1080 - 32) / 2.3 = 455 after truncation.
        itemWidth = ((DisplayUtils.screenWidth() - parent.context.resources.getDimension(R.dimen.padding_medium)) / r).toInt()
        g.rootView.layoutParams.width = itemWidth
        return ProtocolHolder(g)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ProtocolHolder
        h.binding.second.setOnClickListener(clickListener)
        val scope = this.host?.getScope() ?: return
        val item = items[position]
        h.itemView.findViewById<android.widget.TextView>(R.id.thumbnailName).text = item.name
        var cachedImageBuffer = imageCache[item.id]
        if (cachedImageBuffer == null) {
            // Load the image off the main thread, cache it, then bind it on the main thread.
            scope.launch(Dispatchers.IO) {
                val loadContext = h.binding.second.context
                cachedImageBuffer = com.bumptech.glide.c.remoteThumbnail(loadContext, item)
                withContext(Dispatchers.Main) {
                    val loadedBuffer = cachedImageBuffer
                    // Writes happen on the main thread, as do the reads in onBindViewHolder, so
                    // the map is not touched from two threads.
                    imageCache[item.id] = loadedBuffer
                    if (loadedBuffer != null) {
                        bindImage(h.itemView.context, loadedBuffer, h, position)
                    }
                }
            }
            return
        }
        val context = h.itemView.context
        bindImage(context, cachedImageBuffer!!, h, position)
    }

    fun bindImage(context: Context, imageBuffer: ByteArray, h: ProtocolHolder, position: Int) {
        val requestBuilder = Glide.with(context).asBitmap()
        // Glide's disk cache is skipped because the bytes are already held in imageCache.
        val requestOption = requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)
        val request = requestOption.load(imageBuffer)
        val width = itemWidth
        // Height is 1.5 times width, e.g. 455 px wide gives 682 px tall.
        val height = (width * 1.5).toInt()
        request.into(ThumbnailTarget(h, position, width, height))
    }

    override fun getItemCount() = items.size
}
