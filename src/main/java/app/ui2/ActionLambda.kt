/*
 * Callback object that works on a BaseScreen. Type 0 opens the system app-details settings page
 * for the host's own package. Any other type takes a list as its argument and swaps an
 * AppSearchFragment, carrying that list, into the fragment host.
 */
package app.ui2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.adapters.AppSearchFragment
import com.bravovik.remotefortoshiba.R

class ActionLambda(
    val host: BaseScreen,
    val type: Int
) : Function1<Any?, Unit> {
    /**
     * For type 0, p1 is ignored. For other types, a null p1 does nothing, and a non-null p1 that
     * is not an ArrayList throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", host.packageName, null)
                intent.data = uri
                host.startActivity(intent)
            }

            else -> {
                val data = p1 as ArrayList<*>?
                if (data != null) {
                    val arg = Bundle()
                    arg.putSerializable("all_apps_items", data)
                    val frag = host.supportFragmentManager.findFragmentById(R.id.fragment_host)
                    // The replace is skipped when an AppSearchFragment is already in the host, so
                    // a repeated call neither creates a new instance nor replays the flip
                    // animation.
                    val same = frag?.javaClass == AppSearchFragment::class.java
                    if (!same) {
                        host.defaultFragmentShown = false
                        host.supportFragmentManager.beginTransaction().apply {
                            setReorderingAllowed(true)
                            setCustomAnimations(
                                R.anim.flipping_out,
                                R.anim.flipping_in
                            )
                            // The fragment is created from its class, receives arg as its
                            // arguments and is tagged "curr_frag".
                            replace(
                                R.id.fragment_host,
                                AppSearchFragment::class.java,
                                arg,
                                "curr_frag"
                            )
                            commit()
                        }
                    }
                }
            }
        }
    }
}
