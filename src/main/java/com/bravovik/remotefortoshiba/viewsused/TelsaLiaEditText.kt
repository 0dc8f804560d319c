/*
 * An AppCompatEditText whose input connection, built when an input method asks for one, is wrapped
 * in a QuickInputConnection.
 */
package com.bravovik.remotefortoshiba.viewsused

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import viewhelpers.QuickInputConnection

class TelsaLiaEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

	override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
		// A new wrapper is made on each request. It receives the connection from super as is, even
		// when that is null.
		return QuickInputConnection(this, super.onCreateInputConnection(outAttrs))
	}
}
