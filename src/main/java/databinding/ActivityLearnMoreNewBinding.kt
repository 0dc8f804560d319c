package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bravovik.remotefortoshiba.R
import com.flyco.tablayout.SegmentTabLayout

/**
 * The views of the learn-more screen (layout activity_learn_more_new); adsContainer is the banner
 * frame inside llBannerHolder.
 */
class ActivityLearnMoreNewBinding private constructor(
    private val root: View,
    val actToolbar: Toolbar,
    val sTabs: SegmentTabLayout,
    val vpFragments: ViewPager2,
    val llBannerHolder: LinearLayout,
    val adsContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLearnMoreNewBinding {
            val view = inflater.inflate(R.layout.activity_learn_more_new, null, false)
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.actToolbar)
            val tabs = ViewBindings.findChildViewById<SegmentTabLayout>(view, R.id.sTabs)
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpFragments)
            val banner = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llBannerHolder)
            val ads = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adsContainer)
            val missing = when {
                toolbar == null -> R.id.actToolbar
                tabs == null -> R.id.sTabs
                pager == null -> R.id.vpFragments
                banner == null -> R.id.llBannerHolder
                ads == null -> R.id.adsContainer
                else -> return ActivityLearnMoreNewBinding(view, toolbar, tabs, pager, banner, ads)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missing))
        }
    }
}
