package app.ui2

import K8.ContainerType
import activityresult.CastFragment
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.adapters.AppSearchFragment
import app.callbacks.VoiceCommand
import app.config.InterAdPropsKey
import app.device.connect.AppDialog
import app.dispatch.DispatchCallback
import app.documents.BackPressCallback
import app.dispatch3.DispatchRunnable
import app.dispatch3.MediaFragment
import app.galrinor.SmartCommandDispatcher
import app.basiccommands.BasicCommandDispatcher
import app.keys.AppCommand
import app.topbar.FeatureItem
import app.topbar.FloatingItemType
import menu.MenuOption
import topbarui.TopBarCallback
import app.keys.CommandHost
import app.keys.KeyListener
import app.keys.KeySendCallbacks
import app.keys.KeySenderSmartCallback
import app.keys.NormalKeyHandler
import app.keys.RemoteCommand
import app.keys.RemoteController
import app.keys.RemoteKeyDispatcher
import app.keys.VibrateOnKeyPress
import app.remote.RemoteFragment
import app.remote5.TouchPadFragment
import app.ui.binding.ContainerScreenBinding
import app.ui.hideKeyboard
import base.BaseActivity
import callback.ScreenHolder
import castcommands.CastFileRequest
import categories.CategoryType
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.topbar.TopBarView
import commands.CommandArgs
import connectionhooks.ConnectionHook
import features.FeatureType
import host.AnalyticsHost
import kotlinx.coroutines.launch
import s7.AdsHelper
import session.DeviceSession
import telsalia.InputQuickDialog
import app.device.connect.ConnectionViewModel
import telsalia.SleepTimerDialog
import callback.RecognitionHostImpl
import app.remote.observers.DocumentAsset

/**
 * Base of the container screens (smart, IR, audio-jack IR). It shows the adapter's categories as
 * fragments under the top bar, runs the top-bar features, sends commands through its key sender,
 * times interstitials and hosts the dialogs, which are views inside its root layout.
 */
abstract class BaseScreen : BaseActivity(), DeviceSession, RemoteController, CommandHost, KeySenderSmartCallback,
    KeyListener, ScreenHolder, AnalyticsHost, TopBarCallback {

    abstract val containerType: ContainerType

    final override lateinit var binding: ContainerScreenBinding

    @JvmField
    var adsHelper: AdsHelper? = null

    /** The banner ad view once loaded into the banner container. */
    @JvmField
    var bannerAd: View? = null

    /** The banner size asked for; null lets the ad loader pick the adaptive size. */
    @JvmField
    var bannerOptions: Any? = null

    /** Set once the adapter reports the device connected. */
    @JvmField
    val sessionState = ScreenSessionState()

    /** Set once the screen was marked by its host (app.ui2.FlagSetter). */
    @JvmField
    var isFlagged = false

    /** True while the first category fragment of this screen is shown. */
    @JvmField
    var defaultFragmentShown = false

    @JvmField
    var currentCategory: CategoryType? = null

    /** Sends the commands of this screen, one at a time, to the adapter. */
    @JvmField
    val keySender = RemoteKeyDispatcher()

    private val feedback = VibrateOnKeyPress(keySender)

    /** Asks for RECORD_AUDIO; a refusal shows the prompt that leads to the app's settings. */
    val permissionLauncher: ActivityResultLauncher<String> =
        @Suppress("UNCHECKED_CAST")
        registerForActivityResult(ActivityResultContracts.RequestPermission(), DispatchCallback(this, 15) as ActivityResultCallback<Boolean>)

    /** The mic dialog while a voice command runs. */
    var voiceDialog: RecognitionHostImpl? = null

    val analytics: AnalyticsHost?
        get() = this

    class ScreenSessionState {
        @JvmField
        var connected = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpKeySender()
        val adapter = App.appConfig
        val topBar = binding.topBar as TopBarView
        if (adapter != null) {
            val categories = adapter.getCategoryButtons()
            topBar.features = categories
            topBar.capabilities = capabilities()
            topBar.callback = this
            topBar.setMicContainerViewBy(adapter)
            if (savedInstanceState == null && categories.isNotEmpty()) {
                openCategory(categories[0])
                defaultFragmentShown = true
            }
        }
        adsHelper = AdsHelper(this, this, getString(R.string.inter_online_container_ad_unit), getInterstitialConfig())
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 6))
    }

    override fun onDestroy() {
        voiceDialog?.release()
        voiceDialog = null
        super.onDestroy()
    }

    // The dispatcher of a smart adapter opens features for its keys; the others pass keys on.
    private fun setUpKeySender() {
        val smart = containerType == ContainerType.ONLINE_CONTAINER_SMART
        val dispatcher: Any = if (smart) SmartCommandDispatcher else BasicCommandDispatcher
        val variant = if (smart) 1 else 0
        keySender.hostActivity = this
        keySender.keyListener = this
        keySender.treatAsNormalKey = { k, m -> NormalKeyHandler(dispatcher, variant).invoke(k, m) }
        keySender.convertKeyTypeIfRequired = { k, m -> KeySendCallbacks(dispatcher, if (smart) 2 else 0).invoke(k, m) as RemoteCommand }
        keySender.keySender = KeySendCallbacks(dispatcher, if (smart) 3 else 1)
        keySender.active = true
    }

    fun getMainBinding(): ContainerScreenBinding = binding

    fun getScreenBinding(): ContainerScreenBinding = binding

    val contentView: View?
        get() = if (::binding.isInitialized) binding.root else null

    fun getContentRoot(): ViewGroup? = contentView as ViewGroup?

    fun getRootView(): View? = contentView

    fun findRootLayout(): ConstraintLayout? = contentView as ConstraintLayout?

    /** The control mode the app is in; back leaves for remote select only while it is active. */
    fun getConnectionState(): session.ConnectionState? = session.DeviceRegistry.currentState()

    /** Whether back may leave this screen for remote select. */
    open fun canReturnToRemoteSelect(): Boolean = true

    /** The layout the dialogs of this screen are shown in. */
    val dialogContainer: ConstraintLayout?
        get() = findRootLayout()

    /** A view that covers the screen and stops its setup (tagged BLOCKING_SCREEN_TAG), if one is shown. */
    fun getBlockingScreen(): View? = contentView?.findViewWithTag(BLOCKING_SCREEN_TAG)

    fun getTopBar(): TopBarView? = if (::binding.isInitialized) binding.topBar as TopBarView else null

    fun getTopBarView(): TopBarView? = getTopBar()

    fun topBar(): TopBarView? = getTopBar()

    val bannerView: View?
        get() = bannerAd

    /** How this screen reaches the TV, as the top bar lists it. */
    private fun capabilities(): ArrayList<featuretypes.FeatureType> = when (containerType) {
        ContainerType.ONLINE_CONTAINER_SMART -> arrayListOf(featuretypes.FeatureType.WIFI, featuretypes.FeatureType.IP_CONTROL)
        ContainerType.ONLINE_CONTAINER_IR -> arrayListOf(featuretypes.FeatureType.IR)
        ContainerType.ONLINE_CONTAINER_INPUT -> arrayListOf(featuretypes.FeatureType.IR, featuretypes.FeatureType.LIMITED_ACCESS)
    }

    /** The shown category fragment, if any. */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_host)

    open fun getConnectionHook(): ConnectionHook? = currentFragment as? ConnectionHook

    open fun getInterstitialConfig(): InterAdPropsKey =
        InterAdPropsKey("inter_online_container_first_ad_force_min_secs", "inter_online_container_first_ad_force_max_secs")

    override fun isReadyForInterstitial(): Boolean = findShownDialog(this) == null

    /**
     * Shows the fragment of a category in the container; the top bar shows its title.
     */
    fun openCategory(category: CategoryType) {
        if (category == CategoryType.APPS) {
            openApps()
            return
        }
        val fragmentClass: Class<out Fragment> = when (category) {
            CategoryType.REMOTE -> RemoteFragment::class.java
            CategoryType.TOUCH_PAD -> TouchPadFragment::class.java
            CategoryType.MEDIA -> MediaFragment::class.java
            CategoryType.CAST -> CastFragment::class.java
            else -> return
        }
        showCategoryFragment(category, fragmentClass, null)
    }

    private fun showCategoryFragment(category: CategoryType, fragmentClass: Class<out Fragment>, args: Bundle?) {
        when (val leaving = currentFragment) {
            is app.screen.ConnectionState -> leaving.onScreenHidden()
            is app.screens.ConnectionState -> leaving.releaseResources()
            is screen.ConnectionState -> {
                leaving.onLeave()
                leaving.releaseResources()
            }
        }
        currentCategory = category
        defaultFragmentShown = false
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            replace(R.id.fragment_host, fragmentClass, args, "curr_frag")
            commitNow()
        }
        getTopBar()?.setFeature(category)
        when (val page = currentFragment) {
            is app.screen.ConnectionState -> {
                page.onScreenShown()
                binding.fragmentContainerView.post(DispatchRunnable(3, this, page))
            }
            is screen.ConnectionState -> page.onEnter()
        }
    }

    /**
     * Asks the adapter for the TV's apps and shows them; a TV that opens its own apps screen
     * instead returns no list.
     */
    fun openApps() {
        val adapter = App.appConfig as? ConnectionViewModel ?: return
        val dataSource = adapter.connector ?: return
        lifecycleScope.launch {
            dataSource.refreshCastDevices { result ->
                when (result) {
                    is ArrayList<*> -> showApps(result)
                    is Exception -> showError(result)
                }
                Unit
            }
        }
    }

    /** Shows the apps list once the adapter has fetched it. */
    fun showApps(apps: ArrayList<*>) {
        val args = Bundle()
        args.putSerializable("all_apps_items", apps)
        showCategoryFragment(CategoryType.APPS, AppSearchFragment::class.java, args)
    }

    /**
     * Runs a top-bar feature of the adapter.
     */
    fun showFeature(feature: FeatureType) {
        when (feature) {
            FeatureType.KEYBOARD -> (this as? app.jalvovio.JalvoVioContract)?.showDialogWithText(null)
            FeatureType.INPUT -> {
                val dialog = InputQuickDialog(this)
                showDialog(dialog, false, true)
                dialog.loadInputs()
            }
            FeatureType.TIMER -> showDialog(SleepTimerDialog(this), false, true)
            FeatureType.POWER -> sendAction(AppCommand("general_power"), CommandArgs.NORMAL_BUTTON, null)
            FeatureType.SETTINGS -> sendAction(AppCommand("general_settings"), CommandArgs.NORMAL_BUTTON, null)
        }
    }

    /** Runs a feature the adapter asked for. */
    fun launchFeature(feature: FeatureType) = showFeature(feature)

    /**
     * Opens the mic dialog and starts listening. text, when given, is sent as if it had been
     * recognised.
     */
    fun startVoiceCommand(text: String?) {
        val root = findRootLayout() ?: return
        val controller = voiceDialog ?: RecognitionHostImpl(this).also { voiceDialog = it }
        controller.show(root, text)
    }

    fun sendVoiceCommand(command: VoiceCommand) {
        when (command) {
            VoiceCommand.ON_START_VOICE_COMMAND_CLICK -> startVoiceCommand(null)
            VoiceCommand.ON_STOP_VOICE_COMMAND_CLICK -> voiceDialog?.stop()
        }
    }

    /**
     * Shows a dialog over this screen. dismissShown first closes the dialog already shown.
     */
    fun showDialog(dialog: AppDialog, lockOtherViews: Boolean, dismissShown: Boolean) {
        val root = findRootLayout() ?: return
        if (dismissShown) findShownDialog(this)?.dismiss(true, null)
        hideKeyboard()
        dialog.show(root, lockOtherViews, null)
    }

    /** Shows an error in a dialog over this screen. */
    fun showError(e: Exception) {
        println("BaseScreen error: ${e.localizedMessage}")
        val dialog = app.dialogs.DialogFactory.createOptionDialogWithDefaults(
            this, R.string.smart_error, R.drawable.ic_feature_error, null, null, 0
        )
        showDialog(dialog, false, false)
    }

    /** Hides the top bar so a fragment can use the whole screen; the next category shows it again. */
    fun clearTopBar() {
        getTopBar()?.animateHide(true, 250L, null)
    }

    /** Opens the document screen of the cast category with the picked document. */
    fun openMultipleActionFragment(file: ArrayList<DocumentAsset>) {
        val args = Bundle()
        args.putSerializable("file_asset", file[0])
        supportFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            replace(R.id.fragment_host, app.documents.DocumentCastFragment::class.java, args, "curr_frag")
            addToBackStack("document_cast_fragment")
            commit()
        }
    }

    /**
     * The REMOTE page laid its key areas out: the banner is loaded now, once, so it does not hold up
     * the remote.
     */
    fun remoteActivityDidLoaded(container: ViewGroup) {
        if (bannerAd == null) binding.bannerContainer.post(DispatchRunnable(2, this, getString(R.string.banner_online_container_ad_unit)))
    }

    override fun onResume() {
        super.onResume()
        (currentFragment as? app.screen.ConnectionState)?.onScreenResumed()
    }

    override fun onPause() {
        (currentFragment as? app.screen.ConnectionState)?.onScreenPaused()
        super.onPause()
    }

    /**
     * Shows a status line over the bottom of the screen: the text and, from 0 to 1, how far the
     * work is; it goes away after hideAfterMs when that is positive.
     */
    @JvmOverloads
    fun showStatus(@StringRes text: Int, progress: Float, hideAfterMs: Long = 0) {
        val root = findRootLayout() ?: return
        val status = root.findViewWithTag(STATUS_TAG) ?: TextView(this).also {
            it.tag = STATUS_TAG
            it.setBackgroundColor(Color.argb(204, 0, 0, 0))
            it.setTextColor(Color.WHITE)
            it.setPadding(24, 16, 24, 16)
            val params = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            root.addView(it, params)
        }
        status.text = if (progress > 0f) "${getString(text)} ${(progress * 100).toInt()}%" else getString(text)
        status.visibility = View.VISIBLE
        if (hideAfterMs > 0) status.postDelayed({ root.removeView(status) }, hideAfterMs)
    }

    override fun onTopBarItemClicked(item: FeatureItem?) {
        when {
            item == null -> topBar()?.showFloatingList(FloatingItemType.MENU)
            item.type == FloatingItemType.CATEGORY ->
                CategoryType.values().firstOrNull { it.titleRes == item.value }?.let { onCategorySelected(it) }
            else -> MenuOption.values().firstOrNull { it.key == item.value }?.let { onMenuOptionSelected(it) }
        }
    }

    override fun onCategorySelected(category: CategoryType) = openCategory(category)

    /** Explains one way this screen reaches the TV. */
    override fun onMenuOptionSelected(option: MenuOption) {
        val dialog = app.dialogs.DialogFactory.createOptionDialogWithDefaults(this, option.key, null, null, null, 0)
        showDialog(dialog, false, true)
    }

    override fun onMicClicked() = startVoiceCommand(null)

    override fun onBeforeKeyDispatch() {
        hideKeyboard()
    }

    override fun sendCommand(cmd: RemoteCommand, args: CommandArgs, callback: ((Exception?) -> Unit)?) {
        if (args.isCast()) {
            val listener = (App.appConfig as? ConnectionViewModel)?.fileHolder
            if (listener == null) {
                callback?.invoke(Exception(getString(R.string.smart_error)))
                return
            }
            lifecycleScope.launch {
                (cmd as CastFileRequest).sendTo(this@BaseScreen, args, listener) { callback?.invoke(it as? Exception) }
            }
            return
        }
        lifecycleScope.launch {
            keySender.processRequest(cmd, feedback, callback)
        }
    }

    override fun sendAction(cmd: RemoteCommand, args: CommandArgs, callback: ((Exception?) -> Unit)?) =
        maybeShowInterstitial(cmd, args, callback)

    /**
     * Gives a due interstitial its turn, then sends the command.
     */
    override fun maybeShowInterstitial(event: RemoteCommand?, props: CommandArgs?, async: ((Exception?) -> Unit)?) {
        adsHelper?.maybeShow()
        if (event != null && props != null) sendCommand(event, props, async)
    }

    companion object {
        const val BLOCKING_SCREEN_TAG = "blocking_screen"
        private const val STATUS_TAG = "screen_status"

        /** Set while a fragment has hidden the top bar; cleared when it gives the bar back. */
        @JvmStatic
        var isInvalidateTopBar = false

        /** The dialog shown on top of the screen's root layout, if any. */
        @JvmStatic
        fun findShownDialog(screen: BaseScreen): AppDialog? {
            val root = screen.findRootLayout() ?: return null
            for (i in root.childCount - 1 downTo 0) {
                val child = root.getChildAt(i)
                if (child is AppDialog) return child
            }
            return null
        }

        @JvmStatic
        fun findOpenDialog(screen: BaseScreen): AppDialog? = findShownDialog(screen)
    }
}
