package media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.DragHandleView

/** View binding of layout cast_media_preview. */
class CastMediaPreviewBinding(
    private val rootView: ConstraintLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val titleTv: AppCompatTextView,
    @JvmField val dateTv: AppCompatTextView,
    @JvmField val flexibleBackground: ConstraintLayout,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val previewIv: AppCompatImageView,
    @JvmField val dragHandle: DragHandleView,
    @JvmField val controlsLayout: ConstraintLayout,
    @JvmField val roundView: View,
    @JvmField val volUpIv: AppCompatImageView,
    @JvmField val volDownIV: AppCompatImageView,
    @JvmField val topTouchArea: View,
    @JvmField val bottomLeftTouchArea: View,
    @JvmField val bottomRightTouchArea: View,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CastMediaPreviewBinding {
            val root = inflater.inflate(R.layout.cast_media_preview, parent, attachToParent)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CastMediaPreviewBinding = CastMediaPreviewBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.cast_media_toolbar),
            root.findViewById(R.id.cast_media_title),
            root.findViewById(R.id.cast_media_date),
            root.findViewById(R.id.cast_media_flexible_background),
            root.findViewById(R.id.cast_media_content),
            root.findViewById(R.id.cast_media_preview_image),
            root.findViewById(R.id.cast_media_drag_handle),
            root.findViewById(R.id.cast_media_controls),
            root.findViewById(R.id.cast_media_round),
            root.findViewById(R.id.cast_media_vol_up),
            root.findViewById(R.id.cast_media_vol_down),
            root.findViewById(R.id.cast_media_top_area),
            root.findViewById(R.id.cast_media_bottom_left_area),
            root.findViewById(R.id.cast_media_bottom_right_area),
            root.findViewById(R.id.cast_media_list),
        )
    }
}
