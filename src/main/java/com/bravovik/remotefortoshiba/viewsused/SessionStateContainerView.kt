/*
 * Inflates the session-state container with an IR or input button, a smart button and an input
 * container, each given a DragTouchListener. In the layout preview only labels are set. Otherwise
 * the first button is tagged and labelled from DeviceRegistry's supported states, and the button
 * matching the current state starts checked. callback is public for other code to set and is not
 * read here.
 */
package com.bravovik.remotefortoshiba.viewsused

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import binding.SessionStateBinding
import com.bravovik.remotefortoshiba.R
import session.ConnectionState
import session.DeviceRegistry
import app.ui.touch.DragTouchListener
import viewhelpers.SessionStateCallback
import viewhelpers.SessionTouchListener

class SessionStateContainerView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: SessionStateBinding
    var callback: SessionStateCallback? = null

    init {
        bindViews()
    }

    private fun bindViews() {
        val view = inflate(context, R.layout.session_state_container, this)
        binding = SessionStateBinding.bind(view)
        val irDraggerListener =
            DragTouchListener(SessionTouchListener(this, 1), 0.9f)
        val smartTVDraggerListener =
            DragTouchListener(SessionTouchListener(this, 0))
        // preview
        if (isInEditMode) {
            binding.irButton.text = ConnectionState.IR.label()
            binding.smartButton.isChecked = false
            binding.smartButton.text = ConnectionState.SMART.label()
        } else {
            // show IR if supported, otherwise input
            val options = DeviceRegistry.supportedStates()
            // For example, supported states {INPUT, SMART} tag and label this button INPUT.
            if (options.contains(ConnectionState.IR)) {
                binding.irButton.tag = ConnectionState.IR
                binding.irButton.text = ConnectionState.IR.label()
            } else {
                binding.irButton.tag = ConnectionState.INPUT
                binding.irButton.text = ConnectionState.INPUT.label()
            }
            binding.smartButton.tag = ConnectionState.SMART

            // set the touch listeners
            binding.irButton.setOnTouchListener(irDraggerListener)
            binding.smartButton.setOnTouchListener(irDraggerListener)
            binding.inputContainer.setOnTouchListener(smartTVDraggerListener)

            // set default state - 1 -> IR, 0 -> Smart
            val defSessionTypeIndex =
                if (DeviceRegistry.currentState() == ConnectionState.IR || DeviceRegistry.currentState() == ConnectionState.INPUT) 1 else 0
            if (defSessionTypeIndex == 1) {
                // ir
                binding.irButton.isChecked = true
                binding.smartButton.isChecked = false
            } else {
                // smart
                binding.irButton.isChecked = false
                binding.smartButton.isChecked = true
            }
        }
    }
}
