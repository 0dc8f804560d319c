/*
 * Inflates a help line into this layout and, in bindHelpText, sets its text. It then hands the
 * text view, the clickable colour, a font and two phrase-and-listener pairs to f_2.linkPhrases.
 * The binding and the first listener are created once in init. Each bindHelpText call rebuilds the
 * text from string resources.
 */
package com.bravovik.remotefortoshiba.viewsused

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.appcompat.widget.AppCompatTextView
import app.ui.binding.OverlayBinding
import com.bumptech.glide.f_2
import com.google.android.material.datepicker.p_2
import com.bravovik.remotefortoshiba.R
import kotlin.Pair as IntPair
import viewhelpers.HelpClickHandler
import viewhelpers.HelpSpanClickListener

/**
 * Help line with two clickable phrases, each given to f_2.linkPhrases paired with its own click listener.
 */
class IfYouNeedHelpView(context: Context, attrs: AttributeSet) :
    LinearLayoutCompat(context, attrs) {

    private val binding: OverlayBinding
    private val clickHandler: p_2


    //region Life-cycle
    init {
        val inflatedView = inflate(context, R.layout.if_you_need_help, this)
        // Wraps the inflated root together with its ifYouNeedHelpText child. bindHelpText casts
        // that child to AppCompatTextView.
        binding = OverlayBinding(inflatedView, inflatedView.findViewById(R.id.ifYouNeedHelpText), 0)
        clickHandler = p_2(this, 27)
    }
    //endregion

    fun bindHelpText(adapterName: String, clickHandlerInner: HelpClickHandler) {
        val ifYouNeedHelpText = context.getString(R.string.or_need_help_text)
        val emailText = context.getString(R.string.email_details)
        val contactUsText = context.getString(R.string.contact_us_text)
        val contactUsColor = ContextCompat.getColor(context, R.color.clickable)

        // Both phrases joined with a single space form the whole text that f_2.linkPhrases receives.
        (binding.childView as AppCompatTextView).text = "$ifYouNeedHelpText $contactUsText"
        f_2.linkPhrases(
            binding.childView as AppCompatTextView,
            contactUsColor, false, ResourcesCompat.getFont(context,
                R.font.inter_regular)!!,
            IntPair(emailText, clickHandler),
            IntPair(contactUsText, HelpSpanClickListener(adapterName, this, clickHandlerInner))
        )


    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
