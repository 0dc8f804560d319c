/*
 * Builds a settings row holding text views and an iOSSwitchView toggle. The constructor inflates
 * the switch row layout into this ConstraintLayout, finds four children by ID, wraps them in a
 * SwitchRowBinding and then calls setStyle, which needs the binding to be assigned already. The
 * getters hand the switch, the root and the title container to callers, and this class keeps no
 * switch state of its own.
 */
package com.bravovik.remotefortoshiba.viewsused.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bravovik.remotefortoshiba.R.styleable as SettingsStyleable
import app.ui.binding.SwitchRowBinding
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.iOSSwitchView

class SettingsListItemSwitch : ConstraintLayout {

    private val binding: SwitchRowBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        // View.inflate with this view as parent returns this row itself, so rootView is this
        // ConstraintLayout; each lookup below throws, naming the ID, if its view is missing.
        val rootView = View.inflate(context, R.layout.row_switch, this)

        // find children views
        val title: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.subtitle)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.subtitle))
        val toggle: iOSSwitchView = ViewBindings.findChildViewById<iOSSwitchView>(rootView, R.id.switchView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.switchView))
        val list: LinearLayoutCompat = ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, R.id.titleContainer)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.titleContainer))
        val footer: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.title))

        // bind
        binding = SwitchRowBinding(
            rootView,
            title,
            toggle,
            list,
            footer
        )

        // style attributes
        setStyle(attrs)
    }

    private fun setStyle(attrs: AttributeSet) {
        // Load the attributes
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            SettingsStyleable.SettingsListItemSwitch,
            0, 0
        )

        try {
            // Fetch and set footer
            val footer: String? = styledAttrs.getString(1)

            // Index 0 is the title and index 1 the footer within the SettingsListItemSwitch
            // styleable; either is null when it is not set in XML.
            val title: String? = styledAttrs.getString(0)
            // Set the footer
            (binding.toggler as AppCompatTextView).text = footer

            // Set text content only if non-null
            if (title != null) {
                // A missing title hides its view with GONE, while a missing footer only becomes
                // empty text and keeps its place.
                binding.title.text = title
            } else {
                // hide the TextView when text is null
                binding.title.visibility = View.GONE
            }

        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            styledAttrs.recycle()
        }
    }

    /**
     * Returns the toggle held by the binding, so callers can read or change the switch's state.
     */
    fun getSwitchView(): iOSSwitchView {
        return binding.toggle as iOSSwitchView
    }

    /**
     * Returns binding.root as a plain View.
     */
    fun getParentContainer(): View {
        return binding.root
    }

    /**
     * Returns the container cast to LinearLayoutCompat; the cast throws if the bound view is of
     * another type.
     */
    fun getTitleContainer(): LinearLayoutCompat {
        return binding.imgLeft as LinearLayoutCompat
    }


}
