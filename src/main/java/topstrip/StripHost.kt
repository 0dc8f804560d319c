package topstrip

import androidx.fragment.app.Fragment

/**
 * The side of the touch pad's strip that knows the page it is on.
 */
interface StripHost {
    val owner: Fragment?
}
