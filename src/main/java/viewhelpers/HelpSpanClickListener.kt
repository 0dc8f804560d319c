package viewhelpers

import android.content.Intent
import android.view.View
import com.bravovik.remotefortoshiba.form.FormActivity

/**
 * The "contact us" part of a "need help?" line: opens the feedback form, telling it which adapter
 * and which screen the user came from.
 */
class HelpSpanClickListener(
    private val adapterName: String,
    private val view: View,
    private val screen: HelpClickHandler,
) : View.OnClickListener {

    override fun onClick(clicked: View) {
        val intent = Intent(view.context, FormActivity::class.java)
        intent.putExtra("adapter_name", adapterName)
        intent.putExtra("help_screen", screen.name)
        view.context.startActivity(intent)
    }
}
