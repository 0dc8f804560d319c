package viewhelpers

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

/**
 * Lets a delete on an empty field still reach the field's key listener: soft keyboards delete by
 * text instead of sending a DEL key event, so the wrapper sends one when there is nothing to delete.
 */
class QuickInputConnection(private val editText: EditText, target: InputConnection?) :
    InputConnectionWrapper(target, true) {

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        if (beforeLength == 1 && afterLength == 0 && editText.text.isNullOrEmpty()) {
            return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
        return super.deleteSurroundingText(beforeLength, afterLength)
    }

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        if (editText.text.isNullOrEmpty() && event.keyCode == KeyEvent.KEYCODE_DEL) {
            editText.dispatchKeyEvent(event)
            return true
        }
        return super.sendKeyEvent(event)
    }
}
