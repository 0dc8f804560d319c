package fragments

import androidx.fragment.app.Fragment

/**
 * A fragment whose activity is a FragmentHost (ClosureFunction case 2).
 */
abstract class HostedFragment : Fragment()
