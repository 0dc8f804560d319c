package com.bravovik.remotefortoshiba.remoteselect

import B8.RemoteSelectView
import B8.getBooleanPref
import B8.getIntPref
import B8.handleRemoteClick
import B8.loadRemotes
import B8.saveLastOpenedVc
import B8.setupRemotesView
import C8.ThumbnailAdapter
import H3.AppGlobals
import H8.ConnectionState
import K8.ConnectionSpec
import K8.SocketFactoryProvider
import L8.RemoteDevice
import M8.AdUnit
import P8.PrefsStore
import V7.CarouselLayoutBinding
import X8.BaseActivity
import a7.DragTouchListener
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.form.FormActivity
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.builtin.OnlineContainerIRActivity
import com.bravovik.remotefortoshiba.onlinecontainer.types.ir.input.OnlineContainerIRInputActivity
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import app.dispatch3.DispatchRunnable
import o8.DisplayUtils
import p0.BannerAd
import t3.LogWriter
import app.callbacks.ClickLambda

class RemoteSelectActivity : BaseActivity(), RemoteSelectView, SocketFactoryProvider {

    var adapter: ThumbnailAdapter? = null
    lateinit var binding: CarouselLayoutBinding
    var bannerAd: BannerAd? = null
    override var currRVPosition = 0

    val connectionSpec = ConnectionSpec.REMOTE_SELECT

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
        setupRemotesView(this)
        binding.actionsLayout.setOnTouchListener(DragTouchListener(ClickLambda(this, 26)))

        // setup the ads
        if (AppGlobals.adsManager().shouldShowAds() && bannerAd == null) {
            val adUnitId = DisplayUtils.getAdUnitId(AdUnit.banner_remote_select)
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
        adapter?.attached = true
        saveLastOpenedVc(this)
        super.onResume()

    }

    override fun showHelpDialog() { startActivity(Intent(this, FormActivity::class.java)) }
    override fun getHelpDialogParentView() = binding.root
    override fun getTVQuestionMark() = binding.titleView.titleView
    override fun getRemotesRV() = binding.titleView.carouselView
    override fun getScrollIndicator() = binding.titleView.imageView
    override fun getScope() = lifecycleScope
    override fun getRemoteSelectAdapter() = adapter
    override fun setRemoteSelectAdapter(value: ThumbnailAdapter?) {adapter = value}
    override fun getConnectionSpec() = connectionSpec
    override fun getActivity(): AppCompatActivity = this


    override fun bindRemote(remote: RemoteDevice) {

        val sessionState = (AppGlobals.preferences() as PrefsStore).getString("curr_session_state_name", null)!!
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
