/*
 * Shows a floating headset screen. It builds its views by hand from a layout and fills a header, a
 * title, a description and three instruction labels with localized text, fonts and colours. It
 * also attaches clickListener to a go-to-settings phrase in the first label. The binding exists
 * only between onCreateView and onDestroyView, so updateHeader has an effect only in that window.
 * While the fragment is resumed, the shared receiver from ReceiverHolder is registered for headset
 * plug broadcasts with a PanelEvent listener, and onPause undoes both, so registration and
 * unregistration stay paired across the lifecycle.
 */
package headset

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.FloatingListLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.c
import com.bumptech.glide.f_2
import com.google.android.material.datepicker.p_2
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.views.InstructionalLinearLayout
import panel.PanelEvent
import receivers.ReceiverHolder
import strings.localizedString
import app.ui.touch.DragTouchListener

public class HeadsetFragment : Fragment() {

    /**
     * Holds the views found in onCreateView. It is null before that call and again after
     * onDestroyView, which is what updateHeader checks before touching any view.
     */
    @JvmField
    public var binding: FloatingListLayoutBinding? = null

    /**
     * One listener instance per fragment, built from this fragment and the constant 21.
     * onCreateView pairs it with the go-to-settings phrase, so every recreated view gets the same
     * listener.
     */
    @JvmField
    public val clickListener: p_2 = p_2(this, 21)

    /**
     * Loads the icon into headerView through Glide and sets the text and its colour on footerView.
     * It returns at once without a binding, for example after onDestroyView. onCreateView calls it
     * with the headset drawable, the connected text and colorNice.
     */
    public fun updateHeader(iconResId: Int, textResId: Int, colorResId: Int) {
        val binding = binding ?: return
        val root: View = binding.rootLayout
        Glide.with(root.context).load(iconResId).into(binding.headerView as AppCompatImageView)
        val headerText: TextView = binding.footerView as AppCompatTextView
        headerText.setText(textResId)
        // ContextCompat turns the colour resource ID into a colour value; passing colorResId
        // straight to setTextColor would be read as a colour itself.
        headerText.setTextColor(ContextCompat.getColor(root.context, colorResId))
    }

    /**
     * Inflates the layout and checks eight required children in a fixed order, nesting each lookup
     * inside the previous success. The binding is built and filled only when all eight are found;
     * otherwise control falls through to the throw at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself; true would attach it a second time.
        val view = inflater.inflate(2131558508, container, false)
        // missingId is set to the ID of each lookup just before it runs, so a null result leaves
        // the first absent view's ID here. For example, if the first lookup passes and the second
        // is null, the exception names 2131362072.
        var missingId = 2131362071
        // This child is only checked for presence; it is not stored or passed to the binding.
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362071) != null) {
            missingId = 2131362072
            val headerView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362072)
            if (headerView != null) {
                missingId = 2131362073
                val headerTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362073)
                if (headerTextView != null) {
                    missingId = 2131362216
                    val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362216)
                    if (frameLayout != null) {
                        missingId = 2131362329
                        val footerView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362329)
                        if (footerView != null) {
                            missingId = 2131362330
                            val headsetButtonsText =
                                ViewBindings.findChildViewById<InstructionalLinearLayout>(view, 2131362330)
                            if (headsetButtonsText != null) {
                                missingId = 2131362771
                                val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362771)
                                if (titleView != null) {
                                    missingId = 2131362823
                                    val topBarView =
                                        ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362823)
                                    if (topBarView != null) {
                                        // The inflated root is cast to ConstraintLayout and the
                                        // binding keeps the seven found views plus the constant 1.
                                        binding = FloatingListLayoutBinding(
                                            view as ConstraintLayout,
                                            headerView,
                                            headerTextView,
                                            frameLayout,
                                            footerView,
                                            headsetButtonsText,
                                            titleView,
                                            topBarView,
                                            1
                                        )
                                        // getContext is null when the fragment is not attached. In
                                        // that case all setup below is skipped, but the bound root
                                        // is still returned.
                                        val context = context
                                        if (context != null) {
                                            // Dragging the header icon goes through
                                            // DragTouchListener with ViewConsumer, a callback that
                                            // ignores its view.
                                            headerView.setOnTouchListener(DragTouchListener(ViewConsumer, 0.0f, 6))

                                            updateHeader(
                                                R.drawable.headset,
                                                R.string.headset_header_connected,
                                                R.color.colorNice
                                            )

                                            // These texts come through the localizedString
                                            // extension on Context, while the link phrase below
                                            // uses the fragment's getString.
                                            topBarView.text = context.localizedString(R.string.headset)
                                            // Title and description get identical c.c calls that
                                            // differ only in the target view and the text.
                                            c.c(
                                                titleView,
                                                null,
                                                context.localizedString(R.string.toshiba_headset_title),
                                                ResourcesCompat.getFont(context, R.font.poppins_regular)!!,
                                                ContextCompat.getColor(context, R.color.black),
                                                0,
                                                0,
                                                105
                                            )

                                            c.c(
                                                footerView,
                                                null,
                                                context.localizedString(R.string.toshiba_headset_description),
                                                ResourcesCompat.getFont(context, R.font.poppins_regular)!!,
                                                ContextCompat.getColor(context, R.color.black),
                                                0,
                                                0,
                                                105
                                            )
                                            // Set after the c.c call, so the description ends up
                                            // start-aligned whatever alignment was set before.
                                            footerView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

                                            // Each getFont result is forced with !!, so a font
                                            // that fails to load throws and aborts view creation.
                                            // Typefaces, size and colours are all set before the
                                            // three labels are added.
                                            headsetButtonsText.regularTypeface = (
                                                ResourcesCompat.getFont(
                                                    headsetButtonsText.context,
                                                    R.font.poppins_regular
                                                )!!
                                            )
                                            headsetButtonsText.boldTypeface = (
                                                ResourcesCompat.getFont(
                                                    headsetButtonsText.context,
                                                    R.font.poppins_bold
                                                )!!
                                            )
                                            // getDimension returns the dimension already converted
                                            // to pixels as a float.
                                            headsetButtonsText.textSize = (
                                                headsetButtonsText.resources.getDimension(R.dimen.regularText)
                                            )
                                            headsetButtonsText.boldColor = (
                                                ContextCompat.getColor(
                                                    headsetButtonsText.context,
                                                    R.color.colorPurpleMid
                                                )
                                            )
                                            headsetButtonsText.regularColor = (
                                                ContextCompat.getColor(headsetButtonsText.context, 2131099732)
                                            )
                                            // Only the first label's returned view is kept,
                                            // because it alone is passed on with the settings
                                            // phrase.
                                            val pos1Tv = InstructionalLinearLayout.addLabel(
                                                headsetButtonsText,
                                                headsetButtonsText.context.localizedString(
                                                    R.string.toshiba_headset_settings_pos_1
                                                )
                                            )
                                            InstructionalLinearLayout.addLabel(
                                                headsetButtonsText,
                                                headsetButtonsText.context.localizedString(
                                                    R.string.toshiba_headset_settings_pos_2
                                                )
                                            )
                                            InstructionalLinearLayout.addLabel(
                                                headsetButtonsText,
                                                headsetButtonsText.context.localizedString(
                                                    R.string.toshiba_headset_settings_pos_3
                                                )
                                            )

                                            // Passes the first label, the mid-purple colour, true,
                                            // the bold font and the go-to-settings text paired
                                            // with clickListener as a Pair.
                                            f_2.linkPhrases(
                                                pos1Tv,
                                                ContextCompat.getColor(
                                                    headsetButtonsText.context,
                                                    R.color.colorPurpleMid
                                                ),
                                                true,
                                                ResourcesCompat.getFont(
                                                    headsetButtonsText.context,
                                                    R.font.poppins_bold
                                                )!!,
                                                getString(R.string.go_to_settings) to clickListener
                                            )
                                        }
                                        // binding was assigned just above, so the !! cannot fail
                                        // here.
                                        return binding!!.rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the stored numeric ID into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clearing binding drops references to views that are being destroyed, while the fragment
     * itself may outlive them, for example on the back stack.
     */
    override fun onDestroyView(): Unit {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns early without unregistering when there is no activity. The listener is cleared after
     * unregistering, so the shared receiver keeps no reference back to this fragment.
     */
    override fun onPause(): Unit {
        super.onPause()
        val activity: Context = activity ?: return
        val receiver = ReceiverHolder.instance()
        activity.unregisterReceiver(receiver)
        receiver.listener = null
    }

    /**
     * Registers the shared receiver for headset plug broadcasts on every resume. This must stay
     * paired with the unregister in onPause, because unregistering a receiver that is not
     * registered throws on Android.
     */
    override fun onResume(): Unit {
        super.onResume()
        val activity: Context = activity ?: return
        val receiver = ReceiverHolder.instance()
        activity.registerReceiver(receiver, IntentFilter("android.intent.action.HEADSET_PLUG"))
        // The listener is attached after registration and is given this fragment and the constant
        // 0.
        ReceiverHolder.instance().listener = PanelEvent(this, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
    }

    public companion object {
        public const val initialIndex: Int = 0
    }

}
