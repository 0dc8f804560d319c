package telsalia

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui2.BaseScreen
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.popup.PopupView

/**
 * The sleep-timer feature: after the minutes picked the TV's power key is sent, which turns the TV
 * off. "Off" cancels a running timer.
 */
class SleepTimerDialog(private val screen: BaseScreen) : PopupView(screen) {

    override val crashUniqueIdentifier: String
        get() = "std"

    override fun createBinding(): ViewBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.quick_list_dialog, this, true)
        return ViewBinding { root }
    }

    override fun initViews() {
        binding.root.findViewById<TextView>(R.id.quickListTitle).setText(R.string.feature_timer)
        val rows = binding.root.findViewById<LinearLayout>(R.id.quickListRows)
        for (minutes in MINUTES) {
            rows.addView(row(context.getString(R.string.sleep_timer_minutes, minutes)) { start(minutes) })
        }
        rows.addView(row(context.getString(R.string.sleep_timer_off)) { cancel() })
    }

    private fun row(text: String, onClick: () -> Unit): TextView {
        val row = TextView(context)
        row.text = text
        row.setTextColor(0xFFFFFFFF.toInt())
        row.setPadding(8, 24, 8, 24)
        row.setOnClickListener {
            onClick()
            dismiss(false, null)
        }
        return row
    }

    private fun start(minutes: Int) {
        cancel()
        val task = Runnable {
            pending = null
            val adapter = App.appConfig ?: return@Runnable
            MainScope().launch {
                adapter.sendKey(App.instance, "general_power") { e -> if (e != null) println("sleep timer: ${e.localizedMessage}") }
            }
        }
        pending = task
        handler.postDelayed(task, minutes * 60_000L)
    }

    companion object {
        @JvmField
        val MINUTES = intArrayOf(15, 30, 60, 90, 120)

        private val handler = Handler(Looper.getMainLooper())

        /** The power key waiting to be sent, while a timer runs. */
        @JvmStatic
        var pending: Runnable? = null
            private set

        @JvmStatic
        fun cancel() {
            pending?.let { handler.removeCallbacks(it) }
            pending = null
        }
    }
}
