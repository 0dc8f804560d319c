/*
 * Builds a screen that pages through every instructions mode. A view pager and a segmented tab bar
 * are both filled from InstructionsModes.all(), so a position means the same mode in each. The
 * start page comes from the "first_state" intent extra and defaults to SMART. When ads are
 * allowed, a banner is loaded after onCreate returns, kept in adHelper and exposed through banner.
 */
package com.bravovik.remotefortoshiba.learnmore

import adids.AdIds
import ads.AdsAvailability
import ads.AdBanner as AdUnit
import app.util.AdLoader
import com.google.android.gms.ads.AdView as AdHelper
import android.os.Build
import android.os.Bundle
import base.BaseActivity
import databinding.ActivityLearnMoreNewBinding
import instructions.InstructionsMode
import instructions.InstructionsModes
import app.learnmore.LearnMoreActivityHolder as ModeTabSelectListener
import app.learnmore.LearnMorePagerAdapter as ModesPagerAdapter

class LearnMoreActivityNew : BaseActivity() {

    private var adHelper: AdHelper? = null
    lateinit var binding: ActivityLearnMoreNewBinding

    private val tabSelectListener = ModeTabSelectListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLearnMoreNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ── Toolbar ──────────────────────────────────────────────────────
        setSupportActionBar(binding.actToolbar)
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // ── PagerAdapter setup ───────────────────────────────────────────
        val modes = InstructionsModes.all()
        binding.vpFragments.adapter = ModesPagerAdapter(modes, this)

        // Titles are mapped in the same order as the adapter's pages, so tab i labels page i.
        val segmentTitles = modes.map { getString(it.titleRes) }.toTypedArray()
        binding.sTabs.setTabData(segmentTitles)
        binding.sTabs.setOnTabSelectListener(tabSelectListener)

        // ── Initial instructions mode ────────────────────────────────────
        val modesInOrder = InstructionsModes.all()
        // API 33 and later use the typed overload, while older versions use a safe cast, so a
        // value of another type becomes null and falls back to SMART.
        val firstState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("first_state", InstructionsMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("first_state") as? InstructionsMode
        }

        val index = modesInOrder.indexOf(firstState ?: InstructionsMode.SMART)  // fallback if nothing passed
        // Passing false switches the page without a scroll animation, and the tab bar is then set
        // by hand to the same index.
        binding.vpFragments.setCurrentItem(index, false)
        binding.sTabs.currentTab = index

        // ── Banner ad ────────────────────────────────────────────────────
        if (AdsAvailability.getInstance().canShowAds() && adHelper == null) {
            val bannerId = AdIds.idOf(AdUnit.banner_learn_more)
            // Posting runs the load later on the main thread, after onCreate has returned, and the
            // view it returns is stored in adHelper.
            binding.llBannerHolder.post {
                adHelper = AdLoader.loadBanner(this, binding.llBannerHolder, bannerId)
            }
        }

    }

    fun viewBinding() = binding

    /** The banner of this screen. */
    var banner: AdHelper?
        get() = adHelper
        set(value) {
            adHelper = value
        }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
