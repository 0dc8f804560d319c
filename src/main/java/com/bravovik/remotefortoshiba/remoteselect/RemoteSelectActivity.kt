/*
 * Shows a carousel of remotes and sends the user to the next screen for a chosen remote, based on
 * the stored session state. onCreate inflates the layout, then passes this activity to the
 * RemoteUtils helpers setupRemotesView and loadRemotes. Those helpers reach the views, adapter,
 * coroutine scope and carousel position through the RemoteSelectView getters and setters
 * implemented below. Clicks go to RemoteUtils.onRemoteClicked, and bindRemote starts the search or
 * online container activity. binding is lateinit, so the view getters only work once onCreate has
 * inflated it.
 */
package com.bravovik.remotefortoshiba.remoteselect

import app.remote2.RemoteSelectView
import app.remote2.RemoteUtils
import app.remote2.RemoteUtils.getBooleanPref
import app.remote2.RemoteUtils.getIntPref
import app.remote2.RemoteUtils.onRemoteClicked as handleRemoteClick
import app.remote2.RemoteUtils.loadRemotes
import app.remote2.RemoteUtils.saveLastOpenedVc
import app.remote2.RemoteUtils.setupRemotesView
import app.ui.thumbnails.ThumbnailAdapter
import app.util.AppGlobals
import session.ConnectionState
import net.renvanix.TransportType as ConnectionSpec
import net.renvanix.SocketFactoryProvider
import remotes.RemoteDevice
import ads.AdBanner as AdUnit
import app.ui.binding.CarouselLayoutBinding
import base.BaseActivity
import app.ui.touch.DragTouchListener
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravovik.remotefortoshiba.R
import com.yarolegovich.discretescrollview.DiscreteScrollView
import me.relex.circleindicator.CircleIndicator2
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.form.FormActivity
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import app.dispatch3.DispatchRunnable
import adids.AdIds
import com.google.android.gms.ads.AdView as BannerAd
import logging.LogWriter
import app.callbacks.ClickLambda

class RemoteSelectActivity : BaseActivity(), RemoteSelectView, SocketFactoryProvider {

    /**
     * Null until setRemoteSelectAdapter assigns it, which is why onResume uses a safe call on it.
     */
    var adapter: ThumbnailAdapter? = null
    lateinit var binding: CarouselLayoutBinding
    var bannerAd: BannerAd? = null
    /**
     * Current carousel position, kept here so callers can read and update it through
     * getCurrRVPosition and setCurrRVPosition.
     */
    private var rvPosition = 0

    /**
     * Fixed for this screen and returned unchanged by getConnectionSpec.
     */
    private val connectionSpec = ConnectionSpec.REMOTE_SELECT

    /**
     * Passes the remote and its byte array unchanged to the shared RemoteUtils handler, with this
     * activity as context.
     */
    override fun onRemoteClicked(remote: RemoteDevice, bs: ByteArray) {
        handleRemoteClick(this, remote, bs)

    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // set the layout
        super.onCreate(savedInstanceState)
        binding = CarouselLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LogWriter.log("rsa", "onCreate")

        // setup the views
        LogWriter.log("RSA", "startup count: ${getIntPref(AppGlobals.preferences(), "startup_count")}")
        // Needs binding, so it must stay after setContentView.
        setupRemotesView(this)
        // The drag listener wraps a ClickLambda bound to this activity.
        binding.actionsLayout.setOnTouchListener(DragTouchListener(ClickLambda(this, 26)))

        // setup the ads
        if (AppGlobals.adsManager().shouldShowAds() && bannerAd == null) {
            val adUnitId = AdIds.idOf(AdUnit.banner_remote_select)
            binding.containerLayout.post(DispatchRunnable(6, this, adUnitId))
        }

        // load the remotes
        loadRemotes(this)

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        FirebaseCrashlytics.getInstance().log("RSA: Remotes on resume")
        // Marks the adapter attached again on every resume. Does nothing while no adapter has been
        // set.
        adapter?.attached = true
        // Saves this activity as the last one opened, on every resume.
        saveLastOpenedVc(this)
        super.onResume()

    }

    override fun showHelpDialog() { startActivity(Intent(this, FormActivity::class.java)) }
    override fun getHelpDialogParentView() = binding.root as ConstraintLayout
    override fun getTVQuestionMark() = (binding.titleView as CarouselLayoutBinding).titleView as View
    override fun getRemotesRV() = (binding.titleView as CarouselLayoutBinding).carouselView as DiscreteScrollView
    override fun getScrollIndicator() = (binding.titleView as CarouselLayoutBinding).imageView as CircleIndicator2
    override fun getScope() = lifecycleScope
    override fun getRemoteSelectAdapter() = adapter
    override fun setRemoteSelectAdapter(value: ThumbnailAdapter?) {adapter = value}
    override fun getConnectionSpec() = connectionSpec
    override fun getActivity(): AppCompatActivity = this
    override fun getCurrRVPosition() = rvPosition
    override fun setCurrRVPosition(i: Int) { rvPosition = i }


    override fun bindRemote(remote: RemoteDevice) {

        // The `!!` throws if "curr_session_state_name" was never stored, and
        // ConnectionState.valueOf throws if the stored name is not one of its constants.
        val sessionState = AppGlobals.preferences().getString("curr_session_state_name", null)!!
        // Dispatch goes by enum ordinal, not by name. For example, a state whose ordinal is 2
        // opens OnlineContainerIRInputActivity, and any ordinal above 2 starts nothing.
        when (ConnectionState.valueOf(sessionState).ordinal) {

            0 -> {
                getBooleanPref(AppGlobals.preferences(), "connected_at_least_once")
                startActivity(Intent(this, SearchActivityNew::class.java))
            }
            1 -> startActivity(Intent(this, OnlineContainerIRActivity::class.java))
            2 -> startActivity(Intent(this, OnlineContainerIRInputActivity::class.java))
        }

    }


}
