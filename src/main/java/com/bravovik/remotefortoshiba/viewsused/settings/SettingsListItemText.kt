/*
 * Builds a settings row with a title, an optional subtitle and an optional caption, all taken from
 * XML attributes. The constructor inflates the text row layout into this ConstraintLayout and
 * finds seven children by ID, so a layout missing any one of them throws at construction. It then
 * builds a SettingsListItemTextBinding from the root and four of those children. setStyle reads
 * four attributes and writes them through the binding, so it must run after the binding is
 * assigned.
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
import app.ui.binding.SettingsListItemTextBinding
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.RoundTextView

class SettingsListItemText : ConstraintLayout
{

    // Public and mutable, so callers can reach the child views; in this class it is assigned only
    // once, in the constructor.
    var binding: SettingsListItemTextBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        // View.inflate with this view as parent returns this row itself, so the lookups below
        // search its newly attached children and throw a NullPointerException naming any missing
        // ID.
        val rootProgressIndicator = View.inflate(context, R.layout.row_text, this)
        // find views
        val caption: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootProgressIndicator, R.id.caption)
            ?: throw NullPointerException("Missing required view with ID: " + rootProgressIndicator.resources.getResourceName(R.id.caption))
        val containerLayout: RoundTextView = ViewBindings.findChildViewById<RoundTextView>(rootProgressIndicator, R.id.newTv)
            ?: throw NullPointerException("Missing required view with ID: " + rootProgressIndicator.resources.getResourceName(R.id.newTv))
        val imageView: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(rootProgressIndicator, R.id.imageView)
            ?: throw NullPointerException("Missing required view with ID: " + rootProgressIndicator.resources.getResourceName(R.id.imageView))
        val subtitle: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootProgressIndicator, R.id.subtitle)
            ?: throw NullPointerException("Missing required view with ID: " + rootProgressIndicator.resources.getResourceName(R.id.subtitle))
        val titlesContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(rootProgressIndicator, R.id.titlesContainer)
            ?: throw NullPointerException("Missing required view with ID: " + rootProgressIndicator.resources.getResourceName(R.id.titlesContainer))
        val upperTitlesContainer: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(rootProgressIndicator, R.id.upperTitlesContainer)
            ?: throw NullPointerException("Missing required view with ID: " + rootProgressIndicator.resources.getResourceName(R.id.upperTitlesContainer))
        val title: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootProgressIndicator, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + rootProgressIndicator.resources.getResourceName(R.id.title))

        // bind
        binding = SettingsListItemTextBinding(
            rootProgressIndicator,
            caption,
            imageView,
            subtitle,
            title
        )

        // style attributes
        setStyle(attrs)
    }

    private fun setStyle(attrs: AttributeSet) {

        // Load the attributes
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            SettingsStyleable.SettingsListItemText,
            0, 0
        )

        try {
            // Indexes 3, 1, 0 and 2 refer to positions in the SettingsListItemText styleable, so
            // they must follow that styleable's attribute order.
            val title: String? = styledAttrs.getString(3)
            val subtitle: String? = styledAttrs.getString(1)
            val caption: String? = styledAttrs.getString(0)
            // With no colour given, the title keeps the layout's colour.
            val titleColor = styledAttrs.getColor(2, -1)

            // set title
            binding.title.text = title

            // set title color
            if(styledAttrs.hasValue(2)) {
                // Guarded by hasValue(2), so the -1 default, which would be opaque white, never
                // reaches the view.
                binding.title.setTextColor(titleColor)
            }

            // set subtitleTextView
            if(subtitle == null) {
                // GONE removes the subtitle from layout, so the row takes no room for a missing
                // subtitle.
                binding.subtitle.visibility = View.GONE
            }
            else{
                binding.subtitle.text = subtitle
            }

            // setup caption
            if(caption == null) {
                // The caption follows the same rule: with no caption attribute, its view takes no
                // space.
                binding.caption.visibility = View.GONE
            }
            else{
                binding.caption.text = caption
            }
            
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            styledAttrs.recycle()
        }
    }

}
