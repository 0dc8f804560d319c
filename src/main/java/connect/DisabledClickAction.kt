/*
 * Ignores a click, only printing a line to standard output.
 */
package connect

import android.view.View

object DisabledClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        println("Currently disabled!")
    }
}
