package watchers

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import app.ui.setDisabledWithAlpha
import com.bravovik.remotefortoshiba.form.FormActivity

/**
 * Watches the feedback form's fields: the send area is enabled only while all three hold text.
 */
class ResetTask(private val activity: FormActivity, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val binding = activity.binding
        val filled = listOf(binding.horizontalContainer, binding.horizontalText, binding.searchContainer)
            .all { !(it as AppCompatEditText).text.isNullOrBlank() }
        binding.inputAnchor?.setDisabledWithAlpha(!filled)
    }
}
