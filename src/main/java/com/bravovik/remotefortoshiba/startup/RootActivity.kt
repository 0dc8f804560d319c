package com.bravovik.remotefortoshiba.startup

import app.dispatch.DispatchCallback
import app.util.AdLoader
import I.ConsentParamsBuilder
import app.nav.RemoteConfigCallback
import app.evtavan.ClosureFunction
import topstrip.Strings
import V1.ConsentParams
import app.ui.binding.ShimmerTabLayoutBinding
import app.ui.startSpinning
import base.BaseActivity
import app.remoteconfig.TaskCompletionHandler
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.nav.StartupBlock
import app.nav.StartupLoader
import com.google.android.gms.internal.consent_sdk.zza
import com.google.firebase.auth.FirebaseAuth
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.ads.inapp.InAppPurchasesManager
import com.google.firebase.FirebaseApp as FirebaseHolder
import app.dialogs.DialogFactory
import app.dialog.option.OptionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import connection.ConnectionType as ConnectionStatus
import app.network3.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter

/**
 * The entry point and root activity of the application.
 * This activity is responsible for the initial app setup, network connectivity checks
 * and user authentication.
 */
class RootActivity : BaseActivity() {

    // --- Properties ---

    private lateinit var binding: ShimmerTabLayoutBinding

    /**
     * Null until the first no-connection dialog is built; each call to showNoConnectionDialog
     * replaces it.
     */
    private var popup: OptionDialog? = null
    private var wasPopupShown = false
    /**
     * Gates handleConnectivity so no dialog is shown while the activity is in the background.
     */
    private var paused = false

    // Looked up on every access; fails if the crash reporting component is missing.
    private val fbLogger
        get() = (FirebaseHolder.getInstance().get(CrashReporter::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present."))


    // --- Activity Lifecycle ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before setContentView and before anything that shows the dialog over
        // binding.root.
        binding = inflateBinding()
        setContentView(binding.root)

        // Set the marketing title, removing the catchphrase part.
        (binding.titleText as AppCompatTextView).text = getString(R.string.app_name_marketing)
            .split(" ")
            .filterNot { it.lowercase() in listOf("remote", "control", "for") }
            .joinToString(" ")
            .trim()

        // Start the logo animation.
        (binding.tabBar as AppCompatImageView?)?.startSpinning(2000L)

        // Set the status bar color.
        @Suppress("DEPRECATION")
        window.statusBarColor = ContextCompat.getColor(this, R.color.surface)

        // Initialize the paused state flag.
        paused = false

        // Request an update of the UMP consent information.
        val consentCallback = ClosureFunction(this, 8)
        val paramsBuilder = ConsentParamsBuilder(2)
        paramsBuilder.underAgeOfConsent = false
        val consentParams = ConsentParams(paramsBuilder)
        // Both the success and the failure listener wrap the same consentCallback, so it is
        // reached whichever way the update ends.
        zza.zza(this).zzb()
            .requestConsentInfoUpdate(
                this,
                consentParams,
                androidx.media3.exoplayer.analytics.b_2(27, this, consentCallback),
                DispatchCallback(consentCallback, 17),
            )
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the re-show below so a later handleConnectivity call can show the dialog
        // again.
        paused = false

        // If the "no connection" dialog was showing before the app was paused,
        // show it again to re-prompt the user for connectivity.
        if (wasPopupShown) {
            wasPopupShown = false
            // Builds and shows a new dialog rather than reusing the hidden one.
            showNoConnectionDialog()
        }

        fbLogger.log(Strings.concat("RA", ": ", "onResume"))
    }

    override fun onPause() {
        super.onPause()
        // Track if the popup was visible when the app was paused.
        if (popup?.isShown == true) {
            wasPopupShown = true
        }
        // While paused, a disconnected check shows nothing and is not retried on resume unless a
        // dialog was already visible.
        paused = true

        // Hide the dialog.
        popup?.dismiss(true)

        fbLogger.log("RA: onPause")
    }

    override fun onStop() {
        super.onStop()
        fbLogger.log(Strings.concat("RA", ": ", "onStop"))
    }

    override fun onRestart() {
        super.onRestart()
        fbLogger.log(Strings.concat("RA", ": ", "onRestart"))
    }

    override fun onDestroy() {
        super.onDestroy()
        fbLogger.log(Strings.concat("RA", ": ", "onDestroy"))
    }


    // --- Business Logic & Helpers ---

    /**
     * Inflates the startup layout and binds its required views.
     */
    private fun inflateBinding(): ShimmerTabLayoutBinding {
        val view = layoutInflater.inflate(2131558438, null, false)
        val headerText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361926)
            ?: throw missingViewException(view, 2131361926)
        val logoImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361973)
            ?: throw missingViewException(view, 2131361973)
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362082)
            ?: throw missingViewException(view, 2131362082)
        val spinnerImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362746)
            ?: throw missingViewException(view, 2131362746)
        val footerLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362819)
            ?: throw missingViewException(view, 2131362819)
        // The result is discarded; the lookup only makes inflation fail if this view is absent.
        ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362863)
            ?: throw missingViewException(view, 2131362863)
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362865)
            ?: throw missingViewException(view, 2131362865)
        return ShimmerTabLayoutBinding(
            view as ConstraintLayout,
            headerText,
            logoImage,
            contentLayout,
            spinnerImage,
            footerLayout,
            titleView,
        )
    }

    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Checks the current network connectivity status and proceeds
     * if a connection is available. Otherwise, it shows a "no connection" dialog.
     */
    fun handleConnectivity() {
        val connectionType = NetworkUtils.getConnectionType(this@RootActivity)
        // Only DISCONNECTED blocks startup; every other status goes on to AdLoader.
        if (connectionType == ConnectionStatus.DISCONNECTED) {
            if (!paused) {
                showNoConnectionDialog()
            }
        } else {
            AdLoader.instance().load(RemoteConfigCallback(this, 1))
        }
    }

    /**
     * Creates and displays a dialog informing the user that an internet connection is required.
     */
    fun showNoConnectionDialog() {
        popup = DialogFactory.createOptionDialogWithDefaults(
            this@RootActivity,
            R.string.dialog_title_no_connection,
            R.drawable.remote_for_control_image_logo,
            R.string.dialog_btn_text_connection_cta,
            RemoteConfigCallback(this, 0),
            4,
        )
        popup?.show(binding.root as android.view.ViewGroup)
    }

    /**
     * Initializes key application services and logs the startup event.
     */
    fun startInitialization() {
        // Initialize the in-app purchases manager.
        InAppPurchasesManager.getInstance(this)
        fbLogger.log("RA: starting...")

        // Tied to the activity's lifecycle, so the loader is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch {
            StartupLoader.runOnDispatcher(this@RootActivity)
        }
    }

    /**
     * Runs the given startup step on the main thread.
     */
    suspend fun runStartupStepOnMain(step: Int) {
        // Switches to the main thread whatever dispatcher the caller runs on, and suspends the
        // caller until the step returns.
        withContext(Dispatchers.Main) {
            StartupBlock.execute(this@RootActivity, step)
        }
    }

    /** The startup loader's name for runStartupStepOnMain. */
    suspend fun runOnDispatcher(step: Int) = runStartupStepOnMain(step)

    /**
     * Ensures the user is authenticated with Firebase before proceeding.
     * If the user is already signed in, initialization starts immediately.
     * If not, it signs the user in anonymously.
     */
    fun signInAndStart() {
        val firebaseAuth = FirebaseAuth.getInstance()
        // An existing session, anonymous or not, skips sign-in.
        if (firebaseAuth.currentUser != null) {
            // Already logged in, proceed directly to startup.
            startInitialization()
        } else {
            // User is not logged in, update UI text and attempt anonymous sign-in.
            (binding.toolbar as AppCompatTextView).text = getString(R.string.lbl_text_signing_in)

            // Activity-scoped listener: it is removed when the activity stops, and it runs on both
            // success and failure.
            firebaseAuth.signInAnonymously()
                .addOnCompleteListener(this, TaskCompletionHandler(this, 2) as com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult>)
        }
    }

}
