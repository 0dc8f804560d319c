/*
 * A vertical layout that reads spacing, text size, and bold and regular typefaces and colours from
 * the instructional styleable once, at construction. addLabel reads these fields when it is called
 * and applies them to a new InstructionalLabel appended at the bottom. Changing a field therefore
 * affects only labels added afterwards. Each label's text is rendered again through
 * setFormattedText, using the styling the label has just been given.
 */
package com.bravovik.remotefortoshiba.addtomodulesssss.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.bravovik.remotefortoshiba.R.styleable as SettingsStyleable
import app.ui.setFormattedText
import widgets.InstructionalLabel

class InstructionalLinearLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayoutCompat(context, attrs) {

    /**
     * Pixels from getDimension; used as the top margin of every label, the first included.
     */
    var spaceBetweenLabels = 0f

    var boldTypeface: Typeface = Typeface.DEFAULT
    var boldColor = Color.BLACK

    var regularTypeface: Typeface = Typeface.DEFAULT
    var regularColor = Color.BLACK
    var textSize = 0f

    init {

        orientation = VERTICAL
        context.theme.obtainStyledAttributes(
            attrs,
            SettingsStyleable.instructional, 0, 0
        ).apply {
            // recycle() sits in finally so the TypedArray is returned even if a font lookup
            // throws.
            try {
                // Attribute indices within the styleable array
                spaceBetweenLabels = getDimension(
                    0,
                    0.0f
                )

                val boldResId = getResourceId(
                    2,
                    -1
                )
                if (boldResId != -1) {
                    // The !! throws if the font resource cannot be loaded.
                    boldTypeface = ResourcesCompat.getFont(context, boldResId)!!
                }
                // With no value set, the default of 12 is used as pixels.
                textSize = getDimension(5, 12.0f)

                val regularResId = getResourceId(
                    4,
                    -1
                )
                if (regularResId != -1) {
                    regularTypeface = ResourcesCompat.getFont(context, regularResId)!!
                }

                val regularColor = getColor(
                    3,
                    -1
                )
                // With no colour given, black stays.
                if (hasValue(3)) {
                    this@InstructionalLinearLayout.regularColor = regularColor
                }

                val boldColor = getColor(1, -1)
                if (hasValue(1)) {
                    this@InstructionalLinearLayout.boldColor = boldColor
                }
            } finally {
                recycle()
            }
        }
    }

    companion object {

        /**
         * The JvmName gives Java callers an entry point named addLabelTo that takes the layout
         * explicitly and delegates to the extension below.
         */
        @JvmName("addLabelTo")
        fun addLabel(layout: InstructionalLinearLayout, text: String): InstructionalLabel = layout.addLabel(text)

        fun InstructionalLinearLayout.addLabel(text: String): InstructionalLabel {
            val label = InstructionalLabel(context)

            label.setText(text)
            label.setBoldTypeface(boldTypeface)
            label.setRegularTypeface(regularTypeface)
            label.setRegularColor(regularColor)
            label.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize
            )
            label.setBoldColor(boldColor)
            label.setLineSpacing(1.5f)

            label.layoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The spacing is truncated to whole pixels.
                topMargin = spaceBetweenLabels.toInt()
            }

            // Reads the styling back from the label after the setters above, so the text is
            // rebuilt with those values; nothing happens if the text is null.
            label.text?.let { labelText ->
                label.setFormattedText(
                    labelText.toString(),
                    label.regularTypeface,
                    label.regularColor,
                    label.boldTypeface,
                    label.boldColor,
                    label.textSize.toInt(),
                    label.lineSpacing,
                    label.textAlignment
                )
            }
            // Appended last, so each new label appears below the earlier ones.
            this.addView(label)
            return label
        }
    }
}
