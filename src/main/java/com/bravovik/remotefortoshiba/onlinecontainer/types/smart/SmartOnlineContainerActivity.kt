/*
 * Smart-TV online container screen that keeps a connection to the selected device across stops and
 * resumes and offers a text-entry dialog for the keyboard feature. onCreate and onStop set
 * needsReload. The following onResume then re-initialises the shared app config, resets the view
 * model's state to stopped and observes it. It then either marks the current connection as
 * connecting, observes it with the reconnect action and launches a ConnectTask, or, with no
 * connection, jumps to remote selection. onStop and onDestroy remove those observers and cancel
 * the view model's timer. Text typed in the dialog lands in pendingCommand.
 */
package com.bravovik.remotefortoshiba.onlinecontainer.types.smart

import app.ui.tasks.DispatchRunnable
import app.cast.AndroidTvRemoteDevice
import app.remote2.RemoteUtils
import C3.SessionState
import app.util.AppHelper
import app.remote.observers.StatusObserver
import features.FeatureType
import K8.ContainerType
import kotlinx.coroutines.Dispatchers
import S6.ClosureFunction
import app.ui.binding.TelsaLiaBinding
import app.ui.hideKeyboard
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.bravovik.remotefortoshiba.App
import state.AppState
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.bravovik.remotefortoshiba.search.SearchActivityNew
import com.bravovik.remotefortoshiba.topbar.TopBarView
import app.view.ConnectionStatusView
import telsalia.TelsaLiaView
import app.dialog.option.OptionDialog
import kotlin.jvm.internal.Ref
import display.DisplayUtils
import s7.AdsHelper
import app.ui2.BaseScreen
import app.keys.CommandHost
import app.keys.RemoteController
import app.callbacks.BaseViewModel
import app.callbacks.ConnectTask
import app.callbacks.ConnectedToPlatform
import app.callbacks.ConnectingState
import app.callbacks.StoppedState
import app.jalvovio.KeyboardActionHandler
import app.jalvovio.KeyboardInputHandler
import app.jalvovio.RecaptchaCoroutine
import app.jalvovio.JalvoVioContract
import app.jalvovio.SmartOnlineViewModel
import app.jalvovio.ViewModelInitializer
import app.device.connect.ConnectionViewModel
import app.adapter.AdapterHolder

class SmartOnlineContainerActivity : BaseScreen(), JalvoVioContract, RemoteController {

    val viewModel: SmartOnlineViewModel by viewModels(factoryProducer = ViewModelInitializer(this))

    override val containerType: ContainerType = ContainerType.ONLINE_CONTAINER_SMART

    /**
     * True after onCreate and after each onStop; onResume clears it, so resuming from a pause
     * alone does not reconnect.
     */
    var needsReload = false

    override fun getAdCallback(): CommandHost = this

    override fun provideAdsHelper(): AdsHelper? = adsHelper

    override fun getContext(): Context = this

    /**
     * Attached to the view model's state in onResume and detached in onStop.
     */
    private val statusObserver = StatusObserver(this, 3)

    /**
     * Null when there is no content view or when no view carries that tag.
     */
    fun getTaggedView(): ConnectionStatusView? = contentView?.findViewWithTag(5053)

    /**
     * Builds a back stack of RemoteSelectActivity's parents, then RemoteSelectActivity, with
     * SearchActivityNew on top, so search is shown and Back returns to remote selection.
     */
    fun navigateToRemoteSelect() {
        val intent = Intent(this, RemoteSelectActivity::class.java)

        RemoteUtils.getBooleanPref(AppHelper.getPreferences(), "connected_at_least_once")
        val stackBuilder = TaskStackBuilder.create(this)
        val searchIntent = Intent(this, SearchActivityNew::class.java)
        stackBuilder.addParentStack(RemoteSelectActivity::class.java)

        stackBuilder.addNextIntent(intent)
        stackBuilder.addNextIntent(searchIntent)
        stackBuilder.startActivities()
    }

    override fun onStop() {
        // Set before anything else so the next onResume runs the reconnect path.
        needsReload = true
        super.onStop()
        val x = viewModel
        SmartOnlineViewModel.currentConnection()?.liveState?.removeObserver(x.reconnectAction)
        x.timerJob?.cancel(null)
        viewModel.stateLiveData.removeObserver(statusObserver)
        DisplayUtils.discovery().rescan(false)
        // The adapter loses its context and scope while stopped; onResume passes this activity and
        // its lifecycleScope back through init.
        val adapter = App.appConfig as? BaseViewModel
        if (adapter != null) {
            adapter.context = null
            adapter.scope = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped after a pause without a stop, which leaves observers and the connection as they
        // are.
        if (!needsReload) return
        needsReload = false
        (App.appConfig as? BaseViewModel)?.init(this, lifecycleScope)

        // needsReload is already false here, so with a blocking screen up the reconnect waits
        // until the screen is stopped and resumed again.
        if (getBlockingScreen() != null)
            return
        // Starting from the stopped state means the observer attached next sees that first, not a
        // status left over from an earlier run.
        viewModel.stateLiveData.value = StoppedState.INSTANCE

        viewModel.stateLiveData.observe(this, statusObserver)

        val x = viewModel
        val adapter = SmartOnlineViewModel.currentConnection()
        if (adapter != null) {
            val connectionStatus = adapter.liveState
            // The connection and the view model both record connecting before the reconnect
            // observer is attached, so isConnected stays false until the platform reports a
            // connection.
            connectionStatus.value = ConnectingState
            x.lastReportedConnectionStatus = ConnectingState
            connectionStatus.observe(this, x.reconnectAction)
            val currentAdapter = SmartOnlineViewModel.currentConnection()
            if (currentAdapter != null) {
                val scope = currentAdapter.scope
                // Without a scope on the adapter no ConnectTask is started, yet the method still
                // returns without navigating.
                if (scope != null) {
                    com.bumptech.glide.c.Q(scope, Dispatchers.IO, ConnectTask(currentAdapter, null), 2)
                }
            }
            return
        }
        // Reached only when there is no current connection.
        navigateToRemoteSelect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so onDestroy can tell whether the global config still belongs to this screen.
        ownConfig = App.appConfig
        // hide the top bar's back button
        (getMainBinding().topBar as TopBarView).getBackButton()?.visibility = View.GONE
        needsReload = true

        // an adapter that offers a keyboard must be a keyboard adapter
        val appConfig = App.appConfig as? BaseViewModel
        if (appConfig != null && appConfig.getFeatureButtons().contains(FeatureType.KEYBOARD) && appConfig !is ConnectionViewModel)
            throw RuntimeException("The adapter must conform to keyboard adapter!")

        DisplayUtils.discovery().let {
            it.discoveryMode = 1
            // A rescan is requested only when discovery is already scanning and has made at least
            // one attempt.
            if (it.scanning && it.attempt >= 1) {
                it.rescan(true)
            }
        }
    }

    override fun onDestroy() {
        viewModel.let {
            it.timerJob?.cancel(null)
            SmartOnlineViewModel.currentConnection()?.liveState?.removeObserver(it.reconnectAction)
        }
        // Cleared on destroy, so the next container must set the adapter and device again; a
        // screen opened meanwhile keeps its own.
        if (App.appConfig === ownConfig) {
            App.appConfig = null
            App.savedDevice = null
        }
        super.onDestroy()
    }

    private var ownConfig: AppState? = null

    /**
     * Text submitted from the keyboard dialog; reset to null whenever a new dialog opens.
     */
    @JvmField
    var pendingCommand: String? = null

    /**
     * Ready only while the OptionDialog with this tag is in the content view; otherwise a
     * connection check is started and the interstitial waits.
     */
    override fun isReadyForInterstitial(): Boolean {
        val decorView = contentView?.findViewWithTag<OptionDialog>(606055)
        if (decorView != null) {
            return true
        }
        launchConnectionCheck()
        return false
    }

    /**
     * Only ConnectedToPlatform counts; the connecting and stopped states set in onResume read as
     * not connected.
     */
    override fun isConnected(): Boolean {
        return viewModel.lastReportedConnectionStatus is ConnectedToPlatform
    }

    override fun dismissDialog() {
        (BaseScreen.findShownDialog(this) as? TelsaLiaView)?.dismiss()
    }

    override fun submitText() {
        (BaseScreen.findShownDialog(this) as? TelsaLiaView)?.let {
            // The text is read before dismissing; with no TelsaLiaView shown, nothing happens.
            pendingCommand = (it.binding as TelsaLiaBinding).inputET.text.toString()
            hideKeyboard()
            it.dismiss()
        }
    }

    override fun showDialogWithText(text: String?) {
        // No dialog is shown while disconnected.
        if (!isConnected()) return
        val dialogRef = Ref.ObjectRef<TelsaLiaView?>()
        dialogRef.element = BaseScreen.findShownDialog(this) as? TelsaLiaView
        val shownDialog = dialogRef.element
        // An open dialog is reused: its field gets focus and a DispatchRunnable holding the shared
        // Ref is posted to it, and the passed text is not applied.
        if (shownDialog != null) {
            (shownDialog.binding as TelsaLiaBinding).inputET.requestFocus()
            (shownDialog.binding as TelsaLiaBinding).inputET.post(DispatchRunnable(dialogRef, 18))
            return
        }
        val v = TelsaLiaView(this)
        dialogRef.element = v
        v.userOnTextChange = KeyboardInputHandler(this)
        v.userOnImeActionClick = KeyboardActionHandler(this, 0)
        v.userOnDeleteClick = KeyboardActionHandler(this, 1)
        val remoteSource = (App.appConfig as? ConnectionViewModel)?.getRemoteSource()
        if (remoteSource != null) {
            val adapterHolder = App.appConfig as? AdapterHolder
            // the Android TV search app takes a search action instead of done
            val isTvSearchApp =
                adapterHolder?.let { (it.adapter as ConnectionViewModel).connector } is AndroidTvRemoteDevice &&
                    SessionState.primary != null && SessionState.secondary != null &&
                    com.bumptech.glide.d_2.tvForegroundPackage == "com.google.android.katniss"

            (v.binding as TelsaLiaBinding).titleTV.text =
                if (isTvSearchApp) getString(R.string.clear_text_single_lines)
                else getString(R.string.clear_text)
            (v.binding as TelsaLiaBinding).inputET.imeOptions =
                if (isTvSearchApp)
                    EditorInfo.IME_ACTION_SEARCH
                else
                    EditorInfo.IME_ACTION_DONE
            // The title, IME action and dismissal closure are set only when the config provides a
            // remote source; otherwise they are left unset here.
            v.dialogDidDismissed = ClosureFunction(remoteSource, 7)
        }
        (v.binding as TelsaLiaBinding).inputET.setText(text)
        // Clearing here means a value from an earlier dialog cannot outlive the opening of a new
        // one.
        pendingCommand = null
        com.google.android.recaptcha.internal.a.r(this, v, false, false, 14)
    }

    /** The view model that (re)connects the device. */
    val sessionController: SmartOnlineViewModel
        get() = viewModel

    /** Drops the connection to the device and goes back to picking a remote. */
    fun disconnectCurrentDevice() {
        // Runs in lifecycleScope, so navigation follows the release call, and the coroutine is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            (App.appConfig as? ConnectionViewModel)?.releaseConnection()
            navigateToRemoteSelect()
        }
    }

    /**
     * Started from isReadyForInterstitial each time the option dialog is absent.
     */
    fun launchConnectionCheck() {
        com.bumptech.glide.c.Q(lifecycleScope, Dispatchers.IO, RecaptchaCoroutine(this, null), 2)
    }
}
