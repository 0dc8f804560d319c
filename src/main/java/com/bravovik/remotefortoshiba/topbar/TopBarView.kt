/*
 * Builds the app's top bar as a ConstraintLayout. init inflates and binds the layout, wires the
 * click and touch listeners, and picks one of two ui-mode icons from a saved preference or from
 * the system night mode. A TopBarItemDelegate is shared with the floating list: its clickPending
 * flag lets showFloatingList build a list once, and updateFloatingState sets the flag again.
 * showFloatingList fills a list owned by the callback screen with either the features or the
 * capabilities. setContentsVisible and setMicContainerViewBy switch the bar's controls between two
 * states, and they share the mic button's tag, 55 or 56, as state.
 */
package com.bravovik.remotefortoshiba.topbar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.source.l_2
import androidx.recyclerview.widget.LinearLayoutManager
import state.AppState
import categories.CategoryType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import app.device.connect.ConnectionViewModel
import app.ui.binding.TopBarBinding
import featuretypes.FeatureType
import app.remote6.FeatureFlags
import app.util.AppHelper
import app.ui.adapter.ItemSelectionAdapter
import app.prefs.PrefsStore
import app.ui2.BaseScreen
import app.dispatch3.DispatchRunnable
import app.topbar.FeatureItem
import app.topbar.FloatingItemType
import app.topbar.OnConstraintsSetRef
import topbarui.TopBarActionClickListener
import topbarui.TopBarCallback
import app.topbar.TopBarClickListener
import topbarui.TopBarHost
import app.topbar.TopBarItemDelegate
import app.topbar.TopBarListItemInflater
import topbarui.TopBarListener
import app.ui.touch.DragTouchListener
import app.updates.FeatureUpdates
import app.ui.postAnimatedMove
import app.ui.setEnabledRecursive

class TopBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), TopBarHost {
    /**
     * When non-null this must be a BaseScreen, because showFloatingList and getBannerAdHeight cast
     * it and would throw ClassCastException. While it is null, showFloatingList builds nothing and
     * getBannerAdHeight returns 0.
     */
    var callback: TopBarCallback? = null
    override val binding: TopBarBinding

    var actionListener: TopBarListener? = null
    /**
     * Categories listed by the CATEGORY floating list. If null, that list gets no rows and nothing
     * is posted, and the hidden branch of setContentsVisible leaves the red dot alone.
     */
    var features: ArrayList<CategoryType>? = null
    /**
     * Capabilities listed by the MENU floating list, each with an icon chosen by its type. If
     * null, the list is still posted, but with no rows.
     */
    var capabilities: ArrayList<FeatureType>? = null
    /**
     * Serves as the floating list adapter's listener. Its clickPending flag gates showFloatingList
     * and is set again by updateFloatingState.
     */
    var floatingRVHandler: TopBarItemDelegate

    /**
     * Both touch listeners wrap a TopBarActionClickListener bound to this view, with 2 for
     * settings and 1 for the mic. The done control gets its own listener with 0, which is not kept
     * in a field.
     */
    var onSettingsContainerTouch: DragTouchListener
    var onMicClick: DragTouchListener

    companion object{
        const val DEFAULT_VALUE = 0
    }


    init {
        floatingRVHandler =
            TopBarItemDelegate()
        // clickPending starts true, so the first showFloatingList call can build a list without an
        // earlier updateFloatingState call.
        floatingRVHandler.clickPending = true
        floatingRVHandler.selectionPending = true


        // init view binding
        val inflatedView: View =
            inflate(getContext(), R.layout.top_bar_layout, this)
        // Because inflate is given this view as root, it attaches the layout to this view and
        // returns it, so the binding refers to this view's children.
        binding =
            TopBarBinding.bind(
                inflatedView
            )

        onSettingsContainerTouch = DragTouchListener(TopBarActionClickListener(this, 2))
        onMicClick = DragTouchListener(TopBarActionClickListener(this, 1))
        floatingRVHandler.holder = this
        binding.titleContainer.setOnClickListener(TopBarClickListener(this, 0)::invoke)
        binding.actionsContainer.setOnClickListener(TopBarClickListener(this, 1)::invoke)
        binding.settingsContainer.setOnTouchListener(onSettingsContainerTouch)
        binding.doneContainer.setOnTouchListener(DragTouchListener(TopBarActionClickListener(this, 0)))
        binding.micBtn.setOnTouchListener(onMicClick)
        // Any exception here is printed and skipped, and the icons stay as inflated. The two posts
        // below still run because they come after the catch.
        try {
            binding.settingsIV.setImageResource(2131231664)
            val res = resources
            // -1 means no saved mode, so the system night mode decides the icon
            val currentUiMode: Int = AppHelper.getPreferences().getInt("current_ui_mode", -1)
            // Example: with no saved value and the system in night mode, the second icon is shown.
            // A saved 2 also gives the second icon, while any other saved value, such as 0 or 1,
            // gives the first.
            if (currentUiMode == -1) {
                // An undefined night mode falls back to the same icon as not-night.
                when (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> binding.uiModeIV.setImageResource(2131231658)
                    Configuration.UI_MODE_NIGHT_YES -> binding.uiModeIV.setImageResource(2131231659)
                    else -> binding.uiModeIV.setImageResource(2131231658)
                }
            } else if (currentUiMode != 2) {
                binding.uiModeIV.setImageResource(2131231658)
            } else {
                binding.uiModeIV.setImageResource(2131231659)
            }
        } catch (e: Exception) {
            println(e)
        }
        // Both runnables are queued on the view's message queue: the first runs on a later loop
        // pass, the second at least 100 ms later.
        binding.uiModeIV.post(app.ui.tasks.DispatchRunnable(this, 22))
        binding.headerContainer.postDelayed(DispatchRunnable(10, this, null), 100L)
    }

    /**
     * Asks the delegate for the selected floating item, then sets clickPending again so the next
     * showFloatingList call may build a list. Returns the item, or null if none is selected.
     */
    fun updateFloatingState(): FloatingItemType? {
        val topBarSection = floatingRVHandler.findSelectedItem(
            this,
            binding
        )
        floatingRVHandler.clickPending = true
        return topBarSection
    }

    fun showFloatingList(topBarSection: FloatingItemType) {
        val floatingRVHandler2 = floatingRVHandler
        val binding2: TopBarBinding = binding
        // Work happens only while clickPending is set and the delegate finds no selected item.
        // Otherwise the call does nothing.
        if (floatingRVHandler2.clickPending &&
            floatingRVHandler2.findSelectedItem(
                this,
                binding2
            ) == null
        ) {
            FirebaseCrashlytics.getInstance().log("TBFRVH: preparing to show floating rv...")
            val callback = callback
            if (callback != null) {
                val floatingRV =
                    (callback as BaseScreen).getScreenBinding().topBarRV as FloatingRecycleView
                // Cleared before the rows are filled, so a repeated call is ignored until
                // updateFloatingState sets the flag again.
                floatingRVHandler2.clickPending = false
                floatingRV.tag = topBarSection.id
                val adapter = ItemSelectionAdapter(
                    TopBarListItemInflater,
                    floatingRV
                )
                floatingRV.setAdapter(adapter)
                floatingRV.setLayoutManager(
                    LinearLayoutManager(
                        floatingRV.context
                    )
                )
                adapter.listener = floatingRVHandler2
                adapter.bottomMargin =
                    binding2.root.resources.getDimensionPixelSize(
                        R.dimen.base_bottom_margin
                    )
                // Any other section type leaves the list with an empty adapter attached and posts
                // nothing.
                when (topBarSection) {
                    FloatingItemType.CATEGORY -> {
                        val onConstraintsSetRef = OnConstraintsSetRef(floatingRVHandler2)
                        FirebaseCrashlytics.getInstance().log("TBFRVH: showing features floating rv")
                        val features = this.features
                        // With null features, no arrow is rotated and nothing is posted. Control
                        // falls out of the when with the list empty and clickPending already
                        // cleared.
                        if (features != null) {
                            for (categoryType in features) {
                                // Example: if the stored <name>_last_updates_count is 3 and
                                // FeatureUpdates now returns 5 items, the row is flagged as having
                                // new updates. Equal counts, such as 0 stored with no updates,
                                // give no flag.
                                val countKey: String = categoryType.name + "_last_updates_count"
                                val preferences: PrefsStore = AppHelper.getPreferences()
                                val storedCount: Int =
                                    preferences.getInt(countKey, 0)
                                val updatesNum: Int = FeatureUpdates.getUpdates(categoryType).size
                                val newUpdatesAvailable: Boolean =
                                    updatesNum != storedCount
                                val title: String =
                                    getContext().getString(categoryType.titleRes)
                                // A row is marked selected when its title matches the bar's
                                // current title, which setFeature sets.
                                adapter.addItem(
                                    FeatureItem(
                                        FloatingItemType.CATEGORY,
                                        title,
                                        categoryType.titleRes,
                                        null
                                    ),
                                    binding2.titleTV.text == title, null, newUpdatesAvailable
                                )
                            }
                            val topBarFloatingHintIcon: View = binding2.featuresExpandIV
                            TopBarItemDelegate.rotateArrow(
                                topBarFloatingHintIcon
                            )
                            val finalAdapter5 = adapter
                            // Posted on titleTV, so it runs after every row has been added and the
                            // arrow has been rotated.
                            binding2.titleTV.post(l_2(floatingRV, binding2, finalAdapter5, onConstraintsSetRef, 7))
                            return
                        }
                    }

                    FloatingItemType.MENU -> {
                        val onConstraintsSetRef2 = OnConstraintsSetRef(floatingRVHandler2)
                        FirebaseCrashlytics.getInstance().log("TBFRVH: showing capabilities floating rv...")
                        val capabilities = this.capabilities
                        if (capabilities != null) {
                            for (featureType in capabilities) {
                                val base: FloatingItemType = FloatingItemType.MENU
                                val asString: String = getContext().getString(featureType.titleRes)
                                var iconRes: Int
                                // The when is exhaustive over FeatureType, so adding a new type
                                // will not compile until that type gets an icon here.
                                iconRes = when (featureType) {
                                    FeatureType.BLUETOOTH -> R.drawable.ic_bluetooth_b
                                    FeatureType.IR -> R.drawable.ic_ir_b
                                    FeatureType.WIFI -> R.drawable.ic_wifi_b
                                    FeatureType.IP_CONTROL -> R.drawable.ic_ip_b
                                    FeatureType.LIMITED_ACCESS -> R.drawable.ic_limited
                                    FeatureType.PACKED -> R.drawable.ic_done
                                }
                                val detail = featureType.detail
                                // Capability rows are never marked selected or flagged with
                                // updates. Their detail comes from the type itself.
                                adapter.addItem(
                                    FeatureItem(
                                        base,
                                        asString,
                                        detail,
                                        iconRes
                                    ), false, null, false
                                )
                            }
                        }
                        // Posted whether or not capabilities was null, after all rows are added.
                        binding2.actionsContainer.post(
                            androidx.media3.exoplayer.audio.l_2(
                                floatingRV,
                                binding2,
                                adapter,
                                floatingRVHandler2,
                                onConstraintsSetRef2,
                                4
                            )
                        )
                        return
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Both directions call postAnimatedMove with the same arguments except the first two integers,
     * which are swapped. The parent must be a ConstraintLayout, or the cast throws. animationEnd
     * is passed through and may be null.
     */
    fun animateHide(hide: Boolean, duration: Long, animationEnd: Runnable?) {
        if (hide) {
            FirebaseCrashlytics.getInstance().log("TBV: setHide true. Animating...")
            postAnimatedMove(
                this,
                3,
                4,
                parent as ConstraintLayout,
                3,
                0,
                duration,
                animationEnd
            )
            return
        }
        FirebaseCrashlytics.getInstance().log("TBV: setHide false. Animating...")
        postAnimatedMove(
            this,
            4,
            3,
            parent as ConstraintLayout,
            3,
            0,
            duration,
            animationEnd
        )
    }

    /**
     * Enables all children first, then stores listener, replacing any earlier one even with null.
     * The two branches apply opposite calls: doneContainer gets n when visible and p when hidden,
     * while the actions, title, settings, mic and red-dot views get the reverse.
     */
    fun setContentsVisible(isVisible: Boolean, listener: TopBarListener?) {
        setEnabledRecursive(true)
        this.actionListener = listener
        if (isVisible) {
            val hostBinding = binding
            com.bumptech.glide.f_2.n(
                hostBinding.doneContainer,
                0L,
                null,
                15
            )
            val hostBinding2 = binding
            com.bumptech.glide.f_2.p(
                0,
                7,
                0L,
                hostBinding2.actionsContainer,
                null
            )
            val hostBinding3 = binding
            com.bumptech.glide.f_2.p(
                0,
                7,
                0L,
                hostBinding3.titleContainer,
                null
            )
            val hostBinding4 = binding
            com.bumptech.glide.f_2.p(
                0,
                7,
                0L,
                hostBinding4.settingsContainer,
                null
            )
            val hostBinding5 = binding
            // The mic is changed only when setMicContainerViewBy last saw a ConnectionViewModel
            // (tag 55). With tag 56, or no tag at all, it is left as it is.
            if (hostBinding5.micBtn.tag == 55) {
                val hostBinding6 = binding
                com.bumptech.glide.f_2.p(
                    0,
                    7,
                    0L,
                    hostBinding6.micBtn,
                    null
                )
            }
            // When visible, any pending feature is enough for the red-dot call, whether or not
            // that feature is in features.
            if (!FeatureFlags.getPendingFeatures().isEmpty()) {
                val hostBinding7 = binding
                com.bumptech.glide.f_2.p(
                    0,
                    7,
                    0L,
                    hostBinding7.titlesRedDotIndicator,
                    null
                )
                return
            }
            return
        }
        val hostBinding8 = binding
        com.bumptech.glide.f_2.p(
            0,
            7,
            0L,
            hostBinding8.doneContainer,
            null
        )
        val hostBinding9 = binding
        com.bumptech.glide.f_2.n(
            hostBinding9.actionsContainer,
            0L,
            null,
            15
        )
        val hostBinding10 = binding
        com.bumptech.glide.f_2.n(
            hostBinding10.titleContainer,
            0L,
            null,
            15
        )
        val hostBinding11 = binding
        com.bumptech.glide.f_2.n(
            hostBinding11.settingsContainer,
            0L,
            null,
            15
        )
        val hostBinding12 = binding
        if (hostBinding12.micBtn.tag == 55) {
            val hostBinding13 = binding
            com.bumptech.glide.f_2.n(
                hostBinding13.micBtn,
                0L,
                null,
                15
            )
        }
        val featureFlags: MutableList<CategoryType> =
            FeatureFlags.getPendingFeatures()
        // When hidden, the red dot is changed only if some pending feature is also in features,
        // and the first match ends the method. Example: pending [A] with features [B, A] matches
        // on A, while pending [C] changes nothing.
        if (!featureFlags.isEmpty()) {
            val featureTypes = features
            if ((featureTypes != null) && !featureTypes.isEmpty() && !featureFlags.isEmpty()) {
                for (next in featureFlags) {
                    if (features!!.contains(next)) {
                        val hostBinding14 = binding
                        com.bumptech.glide.f_2.n(
                            hostBinding14.titlesRedDotIndicator,
                            0L,
                            null,
                            15
                        )
                        return
                    }
                }
            }
        }
    }

    fun getBackButton(): View? {
        return binding.backButton
    }

    /**
     * Returns 0 when callback is null or has no banner view. measuredHeight is itself 0 until the
     * banner has been measured.
     */
    override fun getBannerAdHeight(): Int {
        val callback = callback
        var height = 0
        if (callback != null) {
            // callback must be a BaseScreen or this cast throws.
            val banner: View? = (callback as BaseScreen).bannerView
            if (banner != null) {
                height = banner.measuredHeight
            }
        }
        return height
    }

    override fun getTopBarView(): TopBarView {
        return this
    }

    /**
     * The title set here is the text that showFloatingList compares against to mark the selected
     * category row.
     */
    fun setFeature(feature: CategoryType) {
        binding.titleTV.setText(feature.titleRes)
    }

    /**
     * A ConnectionViewModel state gets n on the mic and tag 55, and any other AppState gets p and
     * tag 56. setContentsVisible reads this tag to decide whether to touch the mic at all.
     */
    fun setMicContainerViewBy(adapter: AppState) {
        if (adapter is ConnectionViewModel) {
            com.bumptech.glide.f_2.n(
                binding.micBtn,
                0L,
                null,
                15
            )
            binding.micBtn.tag = 55
            return
        }
        com.bumptech.glide.f_2.p(
            0,
            7,
            0L,
            binding.micBtn,
            null
        )
        binding.micBtn.tag = 56
    }

}
