package telsalia

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.device.connect.ConnectionViewModel
import app.ui2.BaseScreen
import apps.AppEntry
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import kotlinx.coroutines.launch
import ui.popup.PopupView

/**
 * The input-source feature: lists the TV's inputs and switches to the one tapped.
 */
class InputQuickDialog(private val screen: BaseScreen) : PopupView(screen) {

    override val crashUniqueIdentifier: String
        get() = "iqd"

    override fun createBinding(): ViewBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.quick_list_dialog, this, true)
        return ViewBinding { root }
    }

    override fun initViews() {
        binding.root.findViewById<TextView>(R.id.quickListTitle).setText(R.string.feature_input)
    }

    /** Asks the adapter for the inputs and lists them. */
    fun loadInputs() {
        val connector = (App.appConfig as? ConnectionViewModel)?.connector
        if (connector == null) {
            showMessage(R.string.input_list_unavailable)
            return
        }
        connector.attachCastScope { result ->
            post {
                if (result is ArrayList<*> && result.isNotEmpty()) showInputs(result.filterIsInstance<AppEntry>())
                else showMessage(R.string.input_list_unavailable)
            }
            Unit
        }
    }

    private fun showInputs(inputs: List<AppEntry>) {
        val rows = binding.root.findViewById<LinearLayout>(R.id.quickListRows)
        rows.removeAllViews()
        for (input in inputs) {
            val row = TextView(context)
            row.text = input.name
            row.setTextColor(0xFFFFFFFF.toInt())
            row.setPadding(8, 24, 8, 24)
            row.setOnClickListener { select(input) }
            rows.addView(row)
        }
    }

    private fun select(input: AppEntry) {
        val connector = (App.appConfig as? ConnectionViewModel)?.connector ?: return
        val id = input.id ?: input.name
        screen.lifecycleScope.launch {
            connector.openCastChannel(screen, id) { e -> if (e != null) screen.showError(e) }
        }
        dismiss(false, null)
    }

    private fun showMessage(text: Int) {
        val rows = binding.root.findViewById<LinearLayout>(R.id.quickListRows)
        rows.removeAllViews()
        val row = TextView(context)
        row.setText(text)
        row.setTextColor(0xFFBDBDBD.toInt())
        rows.addView(row)
    }
}
