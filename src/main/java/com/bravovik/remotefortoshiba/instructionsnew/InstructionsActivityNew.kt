/*
 * Shows an instructions screen built from an InstructionalBundle passed in the launching intent:
 * an optional embedded YouTube video, top and bottom lists of instruction labels, a help view and,
 * when the device is connected and the bundle asks for it, a remote-control area. onCreate reads
 * the intent extras first and stops if the bundle or the previous-activity source is missing, so
 * every later step can rely on both. The touch listeners, back callback and posted runnables are
 * handed this activity, which exposes its mutable fields such as shownTags, currentImageView, the
 * offsets and hasPendingAction.
 */
package com.bravovik.remotefortoshiba.instructionsnew

import adconfig.AdConfig

import com.google.android.gms.ads.AdView as BannerAd

import com.bravovik.remotefortoshiba.R

import base.BaseActivity

import com.bumptech.glide.f_2

import connection.ComponentConnectionRequest

import app.ui.binding.YouTubeHelpLayoutBinding

import app.ui.tasks.DispatchRunnable

import viewhelpers.HelpClickHandler as HelpScreen

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope

import com.bravovik.remotefortoshiba.addtomodulesssss.views.InstructionalLinearLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

import app.instructions.FullscreenListener
import app.instructions.InstructionalBundle
import app.instructions.InstructionsClickHandler
import instructions.PlaceholderSource
import app.instructions.VideoLoadingListener

import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.touch.ViewTouchListener

import app.documents.BackPressCallback

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as VideoPlayer

import strings.StringProvider

import app.dispatch2.TaskRunnable

import app.ui.touch.DragTouchListener
import touch.RemoteTouchListener

class InstructionsActivityNew : BaseActivity() {

    /**
     * Assigned as the first step of onCreate, so any access before that throws.
     */
    lateinit var binding: YouTubeHelpLayoutBinding
    /**
     * Stays null until set elsewhere; onCreate only schedules banner setup while it is still null
     * and ads are enabled.
     */
    var bannerAd: BannerAd? = null

    /** The banner of this screen (bannerAd). */
    var banner: BannerAd?
        get() = bannerAd
        set(value) {
            bannerAd = value
        }
    @JvmField
    var presenter: VideoPlayer? = null
    val topTouchListener = DragTouchListener(InstructionsClickHandler(this, 1))
    val remoteTouchListener = RemoteTouchListener(InstructionsClickHandler(this, 0))
    var isDeviceConnected: Boolean = false
    var canAnimate = true  // Default to true
    /**
     * fadeInImage appends the tag of each image it shows, with no check for duplicates.
     */
    val shownTags = mutableListOf<String>()
    @JvmField
    var hasPendingAction = false
    /**
     * Registered with the back-press dispatcher in onCreate, right after the content view is set.
     */
    val backPressedCallback = BackPressCallback(this, 4)
    var currentImageView: View? = null
    var dragOffset = 0f
    var pendingOffset: Float = 0f

    /** The centre of the practice area, which splits it into the four arrow quadrants: x is pendingOffset, y dragOffset. */
    var currentX: Float
        get() = pendingOffset
        set(value) {
            pendingOffset = value
        }
    var currentY: Float
        get() = dragOffset
        set(value) {
            dragOffset = value
        }

    val bottomTouchListener = ViewTouchListener(this, 5)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = YouTubeHelpLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // From API 33 the typed getSerializableExtra is used; older versions use the untyped form
        // with a safe cast, so an extra of the wrong type becomes null instead of throwing.
        val bundleExtra: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("instructional_bundle", InstructionalBundle::class.java)
        } else {
            intent.getSerializableExtra("instructional_bundle") as? InstructionalBundle
        }
        val bundle = bundleExtra as? InstructionalBundle
        val previousActivityExtra: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("previous_activity", PlaceholderSource::class.java)
        } else {
            intent.getSerializableExtra("previous_activity") as? PlaceholderSource
        }
        val previousActivity = previousActivityExtra as? PlaceholderSource
        // Finishing and returning here means no view is set up without both extras.
        if (bundle == null || previousActivity == null) {
            finish(); return
        }

        // Defaults to false when the extra is absent, which hides the remote area and skips the
        // post in onResume.
        isDeviceConnected = intent.getBooleanExtra("is_device_connected", false)

        // Load YouTube video if available
        bundle.youtubeVideoId?.let { videoId ->
            lifecycle.addObserver(binding.ytPlayer)
            binding.ytPlayer.setVisibility(View.VISIBLE)
            // Automatic initialization is turned off so the player can be initialized manually
            // below with custom options.
            binding.ytPlayer.enableAutomaticInitialization = false

            val fullscreenListener = FullscreenListener(this, 0)
            binding.ytPlayer.addFullscreenListener(fullscreenListener)

            // Enables the player's own controls and its fullscreen button.
            val options = IFramePlayerOptions.Builder().let {
                it.controls(1)
                it.fullscreen(1)
                it.build()
            }

            binding.ytPlayer.let {
                val loader = VideoLoadingListener(this, videoId)
                // The true argument asks the library to handle network events for the player.
                it.initialize(loader, true, options)
            }
            lifecycle.addObserver(binding.ytPlayer)

        } ?: run { binding.ytPlayer.setVisibility(View.GONE) }

        // Populate instructions
        populateLayout(binding.topInstructionalLinearLayout, bundle.topInstructions)
        // An empty instruction list hides its layout instead of leaving a blank area.
        populateLayout(binding.bottomInstructionalLinearLayout, bundle.bottomInstructions)

        // setup help view
        binding.helpView.bindHelpText(
            bundle.adapterName, HelpScreen.CONNECTION_INSTRUCTIONS
        )

        // Apply touch listeners
        binding.contentLayout.setOnTouchListener(topTouchListener)
        // Keeps the source screen on the content layout's tag, where it can be read back later.
        binding.contentLayout.tag = previousActivity
        // The remote area shows only when both the device is connected and the bundle has
        // withRemoteControl set; every other case hides it.
        if (isDeviceConnected) {
            if (bundle.withRemoteControl) {
                binding.emptyLayout.setOnTouchListener(bottomTouchListener)
                binding.bottomLayout.setOnTouchListener(remoteTouchListener)
                binding.buttonsLayout.setOnTouchListener(remoteTouchListener)
                binding.headerLayout.setOnTouchListener(remoteTouchListener)
                binding.remoteOuterContainer.setVisibility(View.VISIBLE)
            } else {
                binding.remoteOuterContainer.setVisibility(View.GONE)
            }
        } else {
            binding.remoteOuterContainer.setVisibility(View.GONE)
        }

        // Enable banner ad if applicable
        if (AdConfig.getInstance().shouldShowAds() && bannerAd == null) {
            val adText = StringProvider.getString(R.string.banner_learn_more)
            // Posting to the footer defers the banner work until that view has been attached and
            // laid out.
            binding.footerLayout.post(TaskRunnable(28, this, adText))
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The title can be either a string resource id or literal text; any other type leaves the
        // title empty.
        binding.titleText.text = when (bundle.navigationTitle) {
            is Int -> getString(bundle.navigationTitle)
            is String -> bundle.navigationTitle
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted again on every resume, but only while a device is connected.
        if (isDeviceConnected) binding.emptyLayout.post(DispatchRunnable(this, 16))
    }


    /**
     * Runs the request on the main dispatcher inside lifecycleScope, so it is cancelled when the
     * activity is destroyed.
     */
    fun loadContent(componentConnectionRequest: ComponentConnectionRequest) {
        lifecycleScope.launch(Dispatchers.Main) {
            componentConnectionRequest.execute(this@InstructionsActivityNew)
        }
    }


    /**
     * Starts the image fully transparent but visible. Its tag must be a String, or the cast throws
     * before the tag is recorded and the delayed task is scheduled.
     */
    fun fadeInImage(imageView: AppCompatImageView) {
        currentImageView = imageView  // Store reference
        imageView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            shownTags.add(imageView.tag as String)
            f_2.n(imageView, 50L, TaskRunnable(27, this@InstructionsActivityNew, imageView), 12)
        }
    }


    /**
     * Int items are used as string resource ids, String items are used as they are, and anything
     * else is skipped. For example, a string id, "Press OK" and 3.0 give two labels.
     */
    fun populateLayout(layout: InstructionalLinearLayout, instructions: ArrayList<*>) {
        if (instructions.isEmpty()) {
            layout.setVisibility(View.GONE); return
        }

        instructions.forEach { item ->
            val text = when (item) {
                is Int -> getString(item)
                is String -> item
                else -> return@forEach
            }
            InstructionalLinearLayout.addLabel(layout, text)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The up button simply finishes this screen, returning to whatever is below it in the back
     * stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish(); return true
    }

}
