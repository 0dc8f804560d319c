/*
 * Inflates a form layout and looks up its child views one at a time, throwing a
 * NullPointerException that names the first required view that is absent. Once every required view
 * is present, it builds the binding, shows the root and installs the toolbar as the action bar
 * with up navigation. It then registers one ResetTask text watcher on three binding fields and
 * gives inputAnchor the drag touch handler and its disabled-with-alpha state. Up navigation closes
 * the activity.
 */
package com.bravovik.remotefortoshiba.form

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.ui.binding.ListScreenBinding
import app.callbacks.ClickLambda
import com.bravovik.remotefortoshiba.viewsused.AppButtonView
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView
import app.ui.touch.DragTouchListener
import app.ui.setDisabledWithAlpha
import watchers.ResetTask

class FormActivity : BaseActivity() {

    /**
     * Built once when the activity object is constructed, so the same listener instance is
     * attached to inputAnchor in onCreate.
     */
    val touchHandler = DragTouchListener(ClickLambda(this, 19), 0.0f, 6)
    /**
     * Assigned only on the success path of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558429, null, false)
        val content: ConstraintLayout? = ViewBindings.findChildViewById(view, 2131361870)
        val titleText: AppCompatTextView? = ViewBindings.findChildViewById(view, 2131361871)
        // Id reported when a required view is missing
        var missingId = 2131362082
        val fieldsContainer: LinearLayoutCompat? = ViewBindings.findChildViewById(view, 2131362082)
        // Before each checked lookup, missingId is set to the id about to be searched. A null
        // result therefore falls through to the throw with exactly that id.
        if (fieldsContainer != null) {
            missingId = 2131362172
            val firstInput: AppCompatEditText? = ViewBindings.findChildViewById(view, 2131362172)
            if (firstInput != null) {
                missingId = 2131362338
                val secondInput: AppCompatEditText? = ViewBindings.findChildViewById(view, 2131362338)
                if (secondInput != null) {
                    missingId = 2131362518
                    val thirdInput: AppCompatEditText? = ViewBindings.findChildViewById(view, 2131362518)
                    if (thirdInput != null) {
                        // The submit button is not null-checked and missingId is not updated for
                        // it, so a missing button does not fail onCreate and null goes into the
                        // binding; the same holds for the toolbar lookups below.
                        val submitButton: AppButtonView? = ViewBindings.findChildViewById(view, 2131362768)
                        missingId = 2131362814
                        val firstLabel: AppCompatTextView? = ViewBindings.findChildViewById(view, 2131362814)
                        if (firstLabel != null) {
                            missingId = 2131362823
                            val secondLabel: AppCompatTextView? = ViewBindings.findChildViewById(view, 2131362823)
                            if (secondLabel != null) {
                                val toolbar: AppToolbarView? = ViewBindings.findChildViewById(view, 2131362833)
                                val toolbarTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, 2131362834)
                                // The inflated root must itself be a ConstraintLayout, otherwise
                                // this cast throws ClassCastException.
                                val root = view as ConstraintLayout
                                binding = ListScreenBinding(
                                    root, content, titleText, fieldsContainer, firstInput, secondInput,
                                    thirdInput, submitButton, firstLabel, secondLabel, toolbar
                                )
                                setContentView(root)
                                // The title and home-button settings must come after this call,
                                // because supportActionBar reflects the toolbar set here.
                                setSupportActionBar(binding.toolbar as AppToolbarView?)
                                supportActionBar?.title = ""
                                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                supportActionBar?.setDisplayShowHomeEnabled(true)

                                // Wire up reset task for all input fields
                                val onInputChanged = ResetTask(this, 4)
                                (binding.horizontalContainer as AppCompatEditText).addTextChangedListener(onInputChanged)
                                // The same ResetTask instance is registered on all three fields,
                                // so edits in any of them reach one object.
                                binding.horizontalText.addTextChangedListener(onInputChanged)
                                (binding.searchContainer as AppCompatEditText).addTextChangedListener(onInputChanged)

                                // Set up touch handler on the content view
                                binding.inputAnchor?.setOnTouchListener(touchHandler)

                                // The send area starts disabled until every field holds text
                                binding.inputAnchor?.setDisabledWithAlpha(true)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a checked lookup returned null. For example, if fieldsContainer is
        // found but firstInput is not, missingId is still 2131362172 here, and getResourceName
        // turns it into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Returning true reports the up action as handled after finish() closes this activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
