package keys

import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * A page of keys that send only while its text field holds text.
 */
abstract class KeysFragment : Fragment() {

    var binding: Binding? = null

    class Binding(@JvmField val inputText: TextView?)
}
