/*
 * Inflates the text panel layout, looks up its two required child views by numeric ID, wraps them
 * in a TextPanelBinding and fills the text view from a string resource. The binding is set in
 * onCreateView and cleared again in onDestroyView.
 */
package app.ui.textpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import binding.TextPanelBinding
import app.codec.MapFactory
import com.bravovik.remotefortoshiba.R

class TextPanelFragment : Fragment() {
    var binding: TextPanelBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_text_panel, container, false)
        // Holds the ID of the lookup being attempted, so the exception below names whichever child
        // view was absent.
        var missingId = 2131362331
        val panel = ViewBindings.findChildViewById<LinearLayoutCompat>(root, 2131362331)
        if (panel != null) {
            missingId = 2131362860
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131362860)
            if (textView != null) {
                val layout = root as ConstraintLayout
                binding = TextPanelBinding(layout, panel, textView, 1)
                textView.text = MapFactory.stringOf(layout.context, R.string.follow_the_gameplay_success)
                // Non-null here because it was assigned just above; the returned root is the
                // inflated ConstraintLayout itself.
                return binding!!.root
            }
        }
        // Reached only when a child lookup returned null; the message uses the resource name of
        // that ID.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment from holding on to the destroyed view
        // hierarchy.
        binding = null
    }
}
