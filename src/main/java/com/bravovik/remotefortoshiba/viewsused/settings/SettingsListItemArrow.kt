/*
 * Builds a settings row with a title, an optional subtitle, an optional arrow and a round badge
 * view. The constructor inflates the row layout into this ConstraintLayout, finds five children by
 * ID, wraps them in a CarouselLayoutBinding and then calls setStyle. setStyle writes through the
 * binding, so it must run after the binding is assigned. After construction the badge can be shown
 * or hidden with setRoundTextVisible.
 */
package com.bravovik.remotefortoshiba.viewsused.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bravovik.remotefortoshiba.R.styleable as SettingsStyleable
import app.ui.binding.CarouselLayoutBinding
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundTextView

class SettingsListItemArrow : ConstraintLayout {

    /**
     * Assigned once in the constructor; setStyle and setRoundTextVisible reach the child views
     * through it.
     */
    private val binding: CarouselLayoutBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        // View.inflate with this view as parent returns this row itself, so rootView is this
        // ConstraintLayout and the lookups search the freshly attached children.
        val rootView = View.inflate(context, R.layout.row, this)

        // find views
        val imageView: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.arrowImageView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.arrowImageView))
        // Each lookup throws a NullPointerException naming the missing ID, so a row layout without
        // any of these five views fails at construction.
        val containerLayout: RoundTextView = ViewBindings.findChildViewById<RoundTextView>(rootView, R.id.newTv)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.newTv))
        val carouselView: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.subtitle)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.subtitle))
        val actionsLayout: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.titlesContainer)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.titlesContainer))
        val titleView: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title))

        // bind
        binding = CarouselLayoutBinding(
            rootView,
            imageView,
            containerLayout,
            carouselView,
            actionsLayout,
            titleView
        )

        // set style
        setStyle(attrs)
    }

    private fun setStyle(attrs: AttributeSet) {
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            SettingsStyleable.SettingsListItemArrow,
            0, 0
        )
        try {
            // The indexes 0 to 3 must match the order of the attributes in the
            // SettingsListItemArrow styleable, or each read returns another attribute's value.
            val title = styledAttrs.getString(3)
            val subtitle = styledAttrs.getString(1)
            // With no colour given, the title keeps the colour from the layout.
            val titleColor = styledAttrs.getColor(2, -1)
            // The arrow stays visible unless the attribute is set to false. The -1 colour default
            // above would be opaque white, but it is never applied because setTextColor runs only
            // when hasValue(2) is true.
            val displayArrow = styledAttrs.getBoolean(0, true)

            // set display arrow
            if(!displayArrow){
                // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without an
                // arrow keep the same layout width.
                binding.imageView.visibility = View.INVISIBLE
            }

            // set title
            (binding.titleView as AppCompatTextView).text = title

            // set title color
            if(styledAttrs.hasValue(2))
                (binding.titleView as AppCompatTextView).setTextColor(titleColor)

            // subtitle
            if(subtitle == null){
                // GONE removes the subtitle from layout, so a row without a subtitle takes no room
                // for it.
                binding.carouselView.visibility = View.GONE
            } else {
                (binding.carouselView as AppCompatTextView).text = subtitle
            }

        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            styledAttrs.recycle()
        }
    }

    /**
     * Shows the badge when visible is true; otherwise it is set to GONE, so a hidden badge takes
     * no space. It can be called at any time after construction.
     */
    fun setRoundTextVisible(visible: Boolean){
        val newTv: RoundTextView = binding.containerLayout as RoundTextView
        newTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
