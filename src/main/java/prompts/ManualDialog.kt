package prompts

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.remote.RemoteFragment
import com.bravovik.remotefortoshiba.R
import ui.popup.PopupView

/**
 * How to use the REMOTE page: tap a key of the picture to send it. Shows the name of the remote in
 * use when there is one.
 */
class ManualDialog(context: Context) : PopupView(context) {

    var callback: RemoteFragment? = null

    override val crashUniqueIdentifier: String
        get() = "mnd"

    override fun createBinding(): ViewBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.manual_dialog, this, true)
        return ViewBinding { root }
    }

    override fun initViews() {
        val name = callback?.lastRemoteName
        binding.root.findViewById<TextView>(R.id.manualDialogRemote).text =
            if (name != null) context.getString(R.string.manual_remote_in_use, name) else ""
        binding.root.setOnClickListener { if (dismissOnTap) dismiss(false, null) }
    }
}
