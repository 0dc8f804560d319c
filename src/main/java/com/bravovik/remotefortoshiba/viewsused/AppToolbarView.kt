/*
 * Tints the toolbar's navigation icon a fixed colour once, during construction. On Android Q and
 * later it uses a BlendModeColorFilter, and on earlier versions the older PorterDuff
 * setColorFilter. Only an icon that is already set when the init block runs, such as one from XML
 * attributes, gets tinted. An icon set later keeps its own colours.
 */
package com.bravovik.remotefortoshiba.viewsused

import android.content.Context
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import android.graphics.BlendModeColorFilter

class AppToolbarView(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {

    init {
        val backButtonOuterFrameColor = Color.parseColor("#5853F6")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Without a navigation icon nothing is tinted, and no error is raised.
            navigationIcon?.also { icon ->
                @Suppress("DEPRECATION")
                icon.colorFilter = BlendModeColorFilter(
                    backButtonOuterFrameColor,
                    BlendMode.SRC_ATOP
                )
            }
        } else {
            @Suppress("DEPRECATION")
            navigationIcon?.setColorFilter(backButtonOuterFrameColor, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
