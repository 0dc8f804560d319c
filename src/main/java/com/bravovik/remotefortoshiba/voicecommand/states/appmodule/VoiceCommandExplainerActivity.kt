/*
 * Shows the voice-command explainer screen. onCreate inflates the explainer layout without a
 * parent, finds five children by ID and throws if any is missing, builds the
 * VoiceCommandExplainerBinding, sets its root as content and installs binding.containerLayout as
 * the support action bar with an empty title and an up arrow. It then reads a VersionsBundle from
 * the launching intent and passes it to com.bumptech.glide.c.Q together with lifecycleScope and
 * Dispatchers.Main only when one was found. Both a click on the actions layout and the up arrow
 * finish the activity.
 */
package com.bravovik.remotefortoshiba.voicecommand.states.appmodule

import model.VersionsBundle
import base.BaseActivity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.ui.binding.VoiceCommandExplainerBinding
import app.voice.VersionsListCoroutine
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.SlideshowBundles

class VoiceCommandExplainerActivity : BaseActivity() {

    //<editor-fold desc="general">
    lateinit var binding: VoiceCommandExplainerBinding
    /**
     * The same finish-on-click behaviour as onSupportNavigateUp, kept in one field so it is not
     * rebuilt on each onCreate.
     */
    private val backClickListener = View.OnClickListener { finish() }
    //</editor-fold>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null parent and attachToRoot set to false, view is the layout's own top view. The
        // cast at binding time therefore requires that top view to be a ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.activity_voice_command_explainer, null, false)
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.explainerImage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.explainerImage))
        val actionsLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.actionsLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.actionsLayout))
        val toolbar = ViewBindings.findChildViewById<AppToolbarView>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbarTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.toolbarTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbarTitle))
        val versionsLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.versionsLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.versionsLayout))
        binding = VoiceCommandExplainerBinding(view as ConstraintLayout, imageView, actionsLayout, toolbar, toolbarTitle, versionsLayout)
        setContentView(binding.rootLayout)
        // This must follow setContentView, so the view handed to setSupportActionBar is already
        // part of the activity's content.
        setSupportActionBar(binding.containerLayout)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        //<editor-fold desc="load data">
        val versionsBundle = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) SlideshowBundles.getVersionsBundle(intent) as? VersionsBundle
        else intent.getSerializableExtra("versions_bundle") as? VersionsBundle
        // versionsBundle is null when the extra is absent or of another type, because as? yields
        // null. In that case nothing is passed on and no loading starts. On API 33 and above the
        // bundle comes through SlideshowBundles; below that it is read from the "versions_bundle"
        // extra.
        if(versionsBundle != null) com.bumptech.glide.c.Q(lifecycleScope, Dispatchers.Main, VersionsListCoroutine(versionsBundle, this, null), 2)
        //</editor-fold>

        binding.actionsLayout.setOnClickListener(backClickListener)
    }
    /**
     * The up arrow finishes this activity instead of navigating to a parent, and returning true
     * marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
