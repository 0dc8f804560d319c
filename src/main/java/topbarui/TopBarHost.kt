package topbarui

import app.ui.binding.TopBarBinding
import com.bravovik.remotefortoshiba.topbar.TopBarView

/**
 * The top bar as its helpers see it: its views, the bar itself and the height of the screen's
 * banner ad.
 */
interface TopBarHost {
    val binding: TopBarBinding

    fun getTopBarView(): TopBarView

    fun getBannerAdHeight(): Int
}
