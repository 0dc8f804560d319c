package dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import databinding.SettingsPromptBinding
import ui.popup.PopupView

/**
 * Tells why a permission is needed and opens the app's settings page on its button.
 */
class SettingsPromptView(context: Context) : PopupView(context) {

    private var userOnPositiveBtnClick: ((Any?) -> Unit)? = null

    override val crashUniqueIdentifier: String
        get() = "spv"

    override fun createBinding(): ViewBinding = SettingsPromptBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        (binding as SettingsPromptBinding).positiveBtn.setOnClickListener {
            userOnPositiveBtnClick?.invoke(this)
            dismiss(false, null)
        }
    }

    fun setUserOnPositiveBtnClick(callback: ((Any?) -> Unit)?) {
        userOnPositiveBtnClick = callback
    }
}
