package app.devices.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditFormBinding

/**
 * Row of the saved-devices list, whose name becomes an editable field in edit mode.
 */
class EditableDeviceViewHolder(val binding: EditFormBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Leaves the name field: the keyboard closes and the field loses focus.
     */
    fun removeTextInputManager() {
        val input = binding.titleET
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(input.windowToken, 0)
        input.clearFocus()
    }
}
