package com.bravovik.remotefortoshiba.settings

import app.dispatch.DispatchCallback
import session.DeviceRegistry
import settings.SettingsAdapter
import settings.SettingsClickListener
import settings.SettingsScope
import settings.SettingsSender
import settings.UiModeChangeListener
import app.ui.binding.CarouselLayoutBinding
import base.BaseActivity
import app.ui.touch.DragTouchListener
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView
import com.google.firebase.FirebaseApp as FirebaseHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.ConnectionState
import settings.RemoteSelectNavigation
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity

class SettingsActivity : BaseActivity(), SettingsScope {

    // --- Properties ---

    lateinit var binding: CarouselLayoutBinding

    /**
     * Assigned only once the sender tag resolves; if onCreate finishes early this stays unset, and
     * reading it then throws.
     */
    lateinit var sender: SettingsSender

    // Looked up on every access; fails if the crash reporting component is missing.
    private val fbLogger
        get() = (FirebaseHolder.getInstance().get(CrashReporter::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present."))


    // --- Activity Lifecycle ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before setContentView and before the setup helpers, which all read it.
        binding = inflateBinding()
        setContentView(binding.root)
        fbLogger.log("SA: created")

        // Retrieve the sender tag from the Intent.
        val senderTag = intent.getIntExtra("sender_tag", -1)
        // A missing extra gives -1, which goes through fromTag like any other tag; only a null
        // result stops the screen.
        val settingsSender = SettingsSender.fromTag(senderTag)

        // Unknown sender tag: finish the activity.
        if (settingsSender == null) {
            // finish() does not end onCreate, so the return is needed to keep setup from running
            // with sender unset.
            finish()
            return
        }
        sender = settingsSender

        setupRecyclerView()
        setupToolbar()
    }

    /**
     * Inflates the settings layout and binds its required views.
     */
    private fun inflateBinding(): CarouselLayoutBinding {
        // No parent and no attach; the root is attached later by setContentView.
        val view = layoutInflater.inflate(2131558440, null, false)
        // Each lookup throws with the resource name, so a layout without one of these views fails
        // here at creation.
        val topContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131361950)
            ?: throw missingViewException(view, 2131361950)
        val contentContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362082)
            ?: throw missingViewException(view, 2131362082)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362657)
            ?: throw missingViewException(view, 2131362657)
        val toolbar = ViewBindings.findChildViewById<AppToolbarView>(view, 2131362833)
            ?: throw missingViewException(view, 2131362833)
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362834)
            ?: throw missingViewException(view, 2131362834)
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return CarouselLayoutBinding(
            view as ConstraintLayout,
            topContainer,
            contentContainer,
            recyclerView,
            toolbar,
            titleView,
        )
    }

    private fun missingViewException(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Configures the RecyclerView, its adapter, and all item click listeners.
     */
    private fun setupRecyclerView() {
        val settingsAdapter = SettingsAdapter().apply {
            settingsHost = this@SettingsActivity

            // The item count depends on the number of registered devices
            itemCount = if (DeviceRegistry.devices().size != 2) {
                // Any count other than exactly two, zero included, gives six rows; exactly two
                // gives seven.
                6
            } else {
                7
            }

            touchListener = DragTouchListener(this::onItemClick, 0.8f, 4)
            // Inside apply, this is the adapter. The second argument tells apart listeners of the
            // same class; 0 to 6 are each used once.
            uploadClickListener = SettingsClickListener(this, 0)
            troubleshootClickListener = SettingsClickListener(this, 1)
            firstOptionClickListener = SettingsClickListener(this, 2)
            languageClickListener = SettingsClickListener(this, 3)
            latestUpdatesClickListener = SettingsClickListener(this, 4)
            helpCenterClickListener = SettingsClickListener(this, 5)
            switchChangeListener = DispatchCallback(this, 18)
            parentClickListener = SettingsClickListener(this, 6)
            radioChangeListener = UiModeChangeListener(this)
        }

        (binding.carouselView as RecyclerView).adapter = settingsAdapter
        (binding.carouselView as RecyclerView).layoutManager = LinearLayoutManager(binding.carouselView.context)
    }

    /**
     * Configures the custom Toolbar to ensure it behaves like a standard
     * Android ActionBar, including the back navigation button.
     */
    private fun setupToolbar() {
        // Set the toolbar as the activity's ActionBar
        setSupportActionBar(binding.imageView as Toolbar)
        // Remove the default title
        supportActionBar?.title = ""
        // Enable the 'Up' button (back arrow)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }


    // --- Navigation ---

    /**
     * Handles the click event on the 'Up' button in the action bar.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish() // Close this activity and return to the previous screen.
        // True marks the Up press as handled.
        return true
    }

    /**
     * A new control mode reopens the app in it: the smart-TV mode goes to the device search above
     * remote select, the IR and headset modes to remote select.
     */
    override fun onSessionStateChanged(state: ConnectionState) {
        if (state == ConnectionState.SMART) {
            lifecycleScope.launch(block = RemoteSelectNavigation(this, null) as suspend CoroutineScope.() -> Unit)
        } else {
            val intent = Intent(this, RemoteSelectActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
        finish()
    }
}
