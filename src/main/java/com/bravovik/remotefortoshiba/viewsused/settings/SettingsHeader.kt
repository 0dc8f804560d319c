/*
 * Builds a settings section header: the constructor inflates the header layout into this
 * LinearLayoutCompat, finds the title text view, wraps both in a LabelBinding and then applies the
 * XML attributes, showing the label in upper case.
 */
package com.bravovik.remotefortoshiba.viewsused.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.bravovik.remotefortoshiba.R.styleable as SettingsStyleable
import app.ui.binding.LabelBinding
import com.bravovik.remotefortoshiba.R

class SettingsHeader : LinearLayoutCompat {

    /**
     * Assigned in the constructor before setStyle runs, because setStyle writes the label through
     * it.
     */
    var binding: LabelBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // View.inflate with this view as parent attaches the layout and returns this header
        // itself, so the lookup below searches its new children and throws, naming the ID, if the
        // title is missing.
        val rootProgressIndicator = View.inflate(context, R.layout.header, this)
        // find views
        val label: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootProgressIndicator, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + rootProgressIndicator.resources.getResourceName(R.id.title))
        // bind
        binding = LabelBinding(rootProgressIndicator, label)
        // style attributes
        setStyle(attrs)
    }

    private fun setStyle(attrs: AttributeSet) {
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            SettingsStyleable.SettingsHeader,
            0, 0
        )
        try {
            val label: String? = styledAttrs.getString(0)
            // A missing attribute gives null, which leaves the text empty; a label of "Display"
            // shows as "DISPLAY".
            binding.text.text = label?.uppercase()
        } finally {
            // Recycled in finally so the TypedArray is handed back even when reading throws.
            styledAttrs.recycle()
        }
    }

}
