package drag

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Owner of a DragHandleView: gives the layout the handle resizes and hears when a drag closed it.
 */
interface DragCallback {
    fun getDraggableParent(): ConstraintLayout?

    fun onDragDismissed()
}
