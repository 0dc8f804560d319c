/*
 * Shows a manual IP entry screen driven by an AdapterSpec read from the "manual_connection_bundle"
 * intent extra, and closes at once if the extra is missing. onCreate fills the instruction labels,
 * sets up the IP field (prefilled with the subnet prefix on Wi-Fi), help text, banner, toolbar and
 * back handling. The optional video player lives only between onResume and onStop: it is built
 * when absent and released and nulled on stop. Fullscreen moves playerView between two containers
 * and sets isFullscreen. The back callback reads isFullscreen, and the base class's orientation
 * hooks call the same two methods.
 */
package com.bravovik.remotefortoshiba.manualconnection

import adids.AdIds
import ads.AdsAvailability
import ads.BannerAds
import ads.AdBanner as AdUnit
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.bumptech.glide.d_2
import viewhelpers.HelpClickHandler as ConnectionMode
import app.callbacks.ClickLambda
import com.bravovik.remotefortoshiba.addtomodulesssss.views.InstructionalLinearLayout.Companion.addLabel
import databinding.ActivityManualConnectionBinding
import app.device.connect.AppDialog
import filters.InputLimiter
import ui.adapter.AdapterSpec as ManualConnectionBundle
import base.BaseActivity as OrientationActivity
import touch.OutsideTouchListener

class ManualConnectionActivity : OrientationActivity() {

    lateinit var binding: ActivityManualConnectionBinding
    private var exoPlayer: ExoPlayer? = null
    @JvmField var isFullscreen = false
    /**
     * Back first leaves fullscreen if the player is in it, and only closes the screen from normal
     * mode.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isFullscreen) showNormalScreen() else finish()
        }
    }
    private val touchListener = OutsideTouchListener({ currentFocus?.clearFocus() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityManualConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The same lookup is repeated in onResume; API 33 and later use the typed overload, and
        // older versions use a safe cast that yields null for a wrong type.
        val getIntentBundle = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("manual_connection_bundle", ManualConnectionBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("manual_connection_bundle") as? ManualConnectionBundle
            }
        }
        val manualConnection = getIntentBundle()
        // Without the bundle there is nothing to show, so the screen closes before any view is set
        // up, and onResume also returns early on a null bundle.
        if (manualConnection == null) {
            finish()
            return
        }

        // Literal strings are added before resource-based ones, so labels appear in that order,
        // and either list being null just skips it.
        manualConnection.instructions?.forEach {
            binding.favManualErrorHolder.addLabel(it)
        }
        manualConnection.instructionResIds?.forEach {
            binding.favManualErrorHolder.addLabel(
                binding.favManualErrorHolder.context.getString(it)
            )
        }

        // Assigning the array replaces any filters the field already had.
        binding.ipET.filters = arrayOf<InputFilter>(InputLimiter())
        binding.ipET.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.ipET.setLines(1)
        binding.connectBtn.setOnClickListener(ClickLambda(this, 21))

        // prefill the ip prefix when connected to wifi
        val connManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connManager.activeNetwork
            val nwInfo = connManager.getNetworkCapabilities(network)
            // A null capabilities object, as when there is no active network, counts as not on
            // Wi-Fi.
            if (nwInfo?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false) {
                // wifi is connected
                val customizedIp =
                    d_2.localIpv4Address()?.let { it.substringBeforeLast(".") + "." }
                if (customizedIp != null) binding.ipET.setText(customizedIp)
            }
        } else {
            // Before API 23 the deprecated NetworkInfo type is checked for the same Wi-Fi test.
            @Suppress("DEPRECATION")
            val netInfo = connManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (netInfo != null && netInfo.type == ConnectivityManager.TYPE_WIFI) {
                // wifi is connected
                val customizedIp =
                    d_2.localIpv4Address()?.let { it.substringBeforeLast(".") + "." }
                if (customizedIp != null) binding.ipET.setText(customizedIp)
            }
        }

        // need help
        val connMode = ConnectionMode.MANUAL_IP
        binding.ifyNeedHelp.bindHelpText(manualConnection.helpInfo, connMode)

        // touch listener on the content holder
        binding.svContentHolder.setOnTouchListener(touchListener)

        // banner
        if (AdsAvailability.getInstance().canShowAds()) {
            val bannerId = AdIds.idOf(AdUnit.banner_learn_more)
            BannerAds.load(
                this,
                binding.adsContainer,
                bannerId,
                2131165265
            )
        }

        // actionbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // System back, and toolbar up through onSupportNavigateUp, both go through
        // backPressedCallback.
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After onStop the player is already null, so this only acts if the activity is destroyed
        // while the player still exists.
        exoPlayer?.release()
    }

    override fun onResume() {
        super.onResume()

        val getIntentBundle = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("manual_connection_bundle", ManualConnectionBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("manual_connection_bundle") as? ManualConnectionBundle
            }
        }
        val manualConnection = getIntentBundle() ?: return

        // Because onStop releases and nulls the player, each return to the foreground builds a new
        // one, and the video starts again from the beginning.
        if (exoPlayer == null) {
            val videoResId = manualConnection.videoResId
            // no data no video
            if (videoResId == null) {
                binding.exoPlayerNormalContainer.visibility = View.GONE
            } else {
                binding.exoPlayerNormalContainer.visibility = View.VISIBLE

                // handle full screen
                binding.playerView.setFullscreenButtonClickListener { goingInFullScreenMode: Boolean ->
                    if (!goingInFullScreenMode) showNormalScreen() else showFullscreen()
                }

                // set up ExoPlayer
                exoPlayer = ExoPlayer.Builder(this).build()
                binding.playerView.player = exoPlayer

                // load the raw video resource
                val videoItem =
                    MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(videoResId))
                // The non-null assertions rely on exoPlayer having been assigned just above on the
                // same thread.
                exoPlayer!!.setMediaItem(videoItem)

                // start
                exoPlayer!!.prepare()
                exoPlayer!!.playWhenReady = true
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Nulling after release makes the next onResume build a new player instead of reusing a
        // released one.
        exoPlayer?.stop()
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Landscape on phone or tablet goes fullscreen, and the portrait hooks return to the normal
     * layout.
     */
    override fun onLandscape() {
        showFullscreen()
    }

    override fun onPortrait() {
        showNormalScreen()
    }

    override fun onLandscapeTablet() {
        showFullscreen()
    }

    override fun onPortraitTablet() {
        showNormalScreen()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up uses the dispatcher so it follows the same fullscreen-then-finish rule as system
        // back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun showFullscreen() {
        // Reparent playerView into exoPlayerFullScreenContainer
        attachPlayerTo(binding.exoPlayerFullScreenContainer)

        // Make playerView match parent both width and height
        binding.playerView.layoutParams =
            binding.playerView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

        // Show the overlay
        binding.exoPlayerFullScreenContainer.isVisible = true
        // Hide the normal Toolbar
        supportActionBar?.hide()

        // fit the video inside the screen
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // backPressedCallback reads this, so the next back press leaves fullscreen instead of
        // closing the screen.
        isFullscreen = true
    }

    fun showNormalScreen() {
        // Reparent playerView back into exoPlayerNormalContainer
        attachPlayerTo(binding.exoPlayerNormalContainer)

        // Make playerView match parent both width and height
        binding.playerView.layoutParams =
            binding.playerView.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

        // Hide the overlay
        binding.exoPlayerFullScreenContainer.isGone = true
        // Show the normal Toolbar
        supportActionBar?.show()

        // fill the screen (videos will be stretched and it's ok)
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        // Cleared here so that back from normal mode finishes the activity.
        isFullscreen = false
    }

    fun attachPlayerTo(container: ViewGroup) {
        (binding.playerView.parent as? ViewGroup)?.removeView(binding.playerView)
        container.addView(binding.playerView)
    }

    override fun onOrientationChanged(orientation: Int) {
        // Only a dialog view found in the content tree by this tag is rotated, and orientation
        // values other than landscape or portrait fall through the when unchanged.
        val alertDialog = binding.root.findViewWithTag<AppDialog>(TAG_PIN_DIALOG)
        if (alertDialog != null) {
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> alertDialog.toLandscape()
                Configuration.ORIENTATION_PORTRAIT -> alertDialog.toPortrait()
            }
        }
    }

    companion object {
        private const val TAG_PIN_DIALOG = 3035

    }
}
