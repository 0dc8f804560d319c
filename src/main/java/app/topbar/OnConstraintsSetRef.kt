/*
 * Wraps a TopBarItemDelegate as a function that passes a FloatingRecycleView on to its
 * onConstraintsSet.
 */
package app.topbar

import com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView

class OnConstraintsSetRef(private val delegate: TopBarItemDelegate) :
    (FloatingRecycleView) -> Unit {
    override fun invoke(view: FloatingRecycleView) {
        delegate.onConstraintsSet(view)
    }
}
