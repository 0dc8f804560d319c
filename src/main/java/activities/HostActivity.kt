package activities

import androidx.appcompat.app.AppCompatActivity
import hosts.FragmentHost

/**
 * A FragmentHost told by its fragment to act (ClosureFunction case 2); triggered is set first.
 */
abstract class HostActivity : AppCompatActivity(), FragmentHost {
    abstract fun onTrigger()

    companion object {
        @JvmStatic
        var triggered = false
    }
}
