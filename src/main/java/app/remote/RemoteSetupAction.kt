/*
 * Runs one of three actions, chosen by the initialValue mode fixed at construction, and
 * reinterprets the three Any? constructor fields for each mode. Mode 0 parses an XML key map, adds
 * a sized and positioned TextView per key to a RelativeLayout, then runs an optional Runnable.
 * Mode 1 runs an optional callback, logs to Crashlytics and opens LearnMoreActivityNew with a
 * first state. Any other mode stores the chosen language, picks a sun or moon icon and shows an
 * option dialog.
 */
package app.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.ActionCallback
import app.dialogs.DialogFactory
import app.keymap.ProtocolHolder
import apps.AppEntry
import app.device.connect.AppDialog
import instructions.InstructionsMode
import app.ui.list.ChoiceListSheetView
import app.util.AppHelper
import app.view.SwitchInfoDialog
import app.config.GrpcServiceHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.learnmore.LearnMoreActivityNew
import kotlin.jvm.internal.Lambda
import org.w3c.dom.Element

class RemoteSetupAction(
    private val setupCallback: Any?,
    private val mapView: KeyEvent.Callback,
    private val loadingCallback: Any?,
    private val initialValue: Int
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (initialValue) {
            0 -> {
                // Adds a clickable view for every key of the XML key map, scaled by w.
                val w = (arg1 as Number).toDouble()
                val xmlData = arg2 as ByteArray
                val protocolHolder = setupCallback as ProtocolHolder
                val mapView = mapView as RelativeLayout
                // The non-null assertion throws before any view is added when parsing yields null,
                // and keys[0] does the same when no keys element is found.
                val xmlDocument = GrpcServiceHelper.parseXml(xmlData)!!
                val keys = com.bumptech.glide.d_2.elementsByTag(xmlDocument, "keys")
                @Suppress("UNCHECKED_CAST")
                val keyList = com.bumptech.glide.d_2.childElements(keys[0] as Element, "key") as ArrayList<Element>
                var index = 0

                while (index < keyList.size) {
                    try {
                        val keyElement: Element = keyList[index]
                        val name = keyElement.getAttribute("name")
                        val x = keyElement.getAttribute("x").toDouble() * w
                        val y = keyElement.getAttribute("y").toDouble() * w
                        val width = keyElement.getAttribute("width").toDouble() * w
                        val height = keyElement.getAttribute("height").toDouble() * w
                        try {
                            val view = TextView(mapView.context, null, 0, R.style.RemoteKey)
                            // The tag keeps the raw name while the label shows underscores as
                            // spaces, so VOL_UP is labelled VOL UP.
                            view.tag = name
                            view.text = name.replace('_', ' ')
                            val layoutParams = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
                            layoutParams.leftMargin = x.toInt()
                            layoutParams.topMargin = y.toInt()
                            view.layoutParams = layoutParams
                            // All key views share one listener. If it is not a
                            // View.OnClickListener, the cast throws and that view is not added.
                            view.setOnClickListener(protocolHolder.clickListener as View.OnClickListener)
                            mapView.addView(view)
                        } catch (e: Exception) {
                            println(e)
                        }
                    } catch (e: Exception) {
                        println(e)
                    }
                    index++
                }
                (loadingCallback as Runnable?)?.run()
            }
            1 -> {
                val learnMoreDialog = arg1 as SwitchInfoDialog
                val nextAction = arg2 as InstructionsMode
                @Suppress("UNCHECKED_CAST")
                (setupCallback as (() -> Unit)?)?.invoke()
                FirebaseCrashlytics.getInstance().log("SST: learn more")
                // In this mode mapView holds the launching Activity, and loadingCallback holds the
                // InstructionsMode sent as the first_state extra.
                val activity = mapView as Activity
                val firstState = loadingCallback as InstructionsMode
                val intent = Intent(activity, LearnMoreActivityNew::class.java)
                intent.putExtra("first_state", firstState)
                activity.startActivity(intent)
            }
            else -> {
                val languageDialog = arg1 as ChoiceListSheetView
                val languageModel = arg2 as AppEntry
                val language = languageModel.name
                // An empty name removes the saved language instead of storing an empty value.
                if (language == "") {
                    AppHelper.getPreferences().remove("current_language_used")
                } else {
                    AppHelper.getPreferences().putString("current_language_used", language)
                }
                val context = mapView as Context
                val resources = context.resources
                // A value of -1 means no saved mode, and the icon then follows the system: moon
                // only when it reports night mode yes. A saved 2 gives the moon, and any other
                // saved value, such as 1, gives the sun.
                val savedUiMode = AppHelper.getPreferences().getInt("current_ui_mode", -1)
                val resourceIcon: Int = if (savedUiMode == -1) {
                    val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    if (nightMode == Configuration.UI_MODE_NIGHT_NO || nightMode != Configuration.UI_MODE_NIGHT_YES) {
                        R.drawable.ic_sleep_sun
                    } else {
                        R.drawable.ic_sleep_moon
                    }
                } else if (savedUiMode != 2) {
                    R.drawable.ic_sleep_sun
                } else {
                    R.drawable.ic_sleep_moon
                }

                // In this mode loadingCallback is the ConstraintLayout that the dialog is shown
                // in.
                val dialogParent = loadingCallback as ConstraintLayout
                AppDialog.show(DialogFactory.createOptionDialog(
                    context,
                    R.string.perf_dialog_screen_timeout_title,
                    null,
                    resourceIcon,
                    R.string.ok,
                    ActionCallback.instance
                ), dialogParent, false, null, 14)
            }
        }
    }
}
