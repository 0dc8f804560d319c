/*
 * Lists saved devices from the shared DeviceManager and switches each row between a read-only view
 * and an inline rename form. Binding reads the editing flag and sets the row's widgets and
 * action-icon constraints to match, while resetEditMode animates the visible rows back out.
 * Tapping a row reports the device to the callback, and leaving a title field after changing it
 * renames the device. Tapping the action icon goes through updateName, which drops the device from
 * the list and from storage. Each listener finds its device by the position stored in its own
 * view's tag.
 */
package app.devices.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionListenerAdapter as RowTransitionListener
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import app.ui.binding.EditFormBinding
import com.bravovik.remotefortoshiba.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saveddevices.DeviceManager

class EditableDeviceAdapter(val callback: SearchCallback?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val repository = DeviceManager.instance
    // Row views carry their position in their tag
    private val clickListener = View.OnClickListener { view -> onDeviceSelected(view, view.tag as Int) }
    /**
     * Shared by all rows, and each finds its device through the tag of the EditText it is attached
     * to.
     */
    private val focusListener = View.OnFocusChangeListener { view, hasFocus -> onTextFocusChange(view, hasFocus) }
    private val editClickListener = View.OnClickListener { view -> onEditSelected(view, view.tag as Int) }
    /**
     * Read during binding, so a change reaches rows only when they are rebound, and resetEditMode
     * clears it after collapsing the visible rows.
     */
    var editing: Boolean = false

    fun resetEditMode(list: RecyclerView, tvEdit: AppCompatTextView) {
        tvEdit.setText(R.string.edit)

        for (i in 0..itemCount) {
            val currHolder = list.findViewHolderForLayoutPosition(i) as? EditableDeviceViewHolder
            currHolder?.let {
                val b = it.binding
                // Animated collapse, so the action icon slides back outside the row's start edge.
                animateEditRow(b, false, true)

                val input = it.binding.titleET
                com.bumptech.glide.f_2.p(0, 4, 200L, input, it::removeTextInputManager)
            }
        }
        editing = false
    }

    override fun getItemCount() = repository.devices?.size ?: 0

    private fun onDeviceSelected(view: View, position: Int) {
        repository.devices?.let { devices ->
            callback?.onResultReceived(devices[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.edit_form, parent, false)
        return EditableDeviceViewHolder(EditFormBinding.bind(view))
    }

    private fun onEditSelected(view: View, position: Int) {
        // A position no longer in the list, such as after a removal but before rebinding, is
        // ignored.
        val device = repository.devices?.getOrNull(position) ?: return
        // Started on the main thread so updateName can touch the list and notify the adapter
        // before it switches to IO.
        CoroutineScope(Dispatchers.Main).launch {
            updateName(this@EditableDeviceAdapter, device)
        }
    }

    private fun onTextFocusChange(view: View, hasFocus: Boolean) {
        // Work is done only when focus leaves the field, so the rename fires once per edit instead
        // of once per keystroke.
        if (hasFocus) return
        val et = view as EditText
        val position = et.tag as? Int ?: return
        val device = repository.devices?.getOrNull(position) ?: return
        val text = et.text.toString()
        // Unchanged text skips the write, and the new text is passed as the name while the
        // device's ip identifies the record.
        if (text != device.name) {
            CoroutineScope(Dispatchers.Main).launch {
                updateIp(this@EditableDeviceAdapter, text, device.ip)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as EditableDeviceViewHolder).let { h ->
            repository.devices?.let { devices ->
                val device = devices[i]
                device?.let { d ->
                    with(h.binding) {
                        titleTV.text = d.name
                        actionLabel.text = d.ip
                        actionLabel.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.grey_500))
                        label.visibility = View.GONE
                        icon.visibility = View.VISIBLE
                        // The row, the title field and the action icon each carry the position,
                        // because each has its own listener reading its own tag.
                        holder.itemView.tag = i
                        holder.itemView.setOnClickListener(clickListener)

                        with(titleET) {
                            tag = i
                            onFocusChangeListener = focusListener
                        }
                        with(actionIcon) {
                            tag = i
                            setOnClickListener(editClickListener)
                        }

                        when {
                            editing -> {
                                titleTV.visibility = View.GONE
                                titleET.visibility = View.VISIBLE
                                titleET.setText(d.name)
                                root.isClickable = false
                                // No transition here, because a recycled row must jump straight to
                                // the state that matches the current mode.
                                animateEditRow(this, true, false)
                            }
                            else -> {
                                root.isClickable = true
                                titleTV.visibility = View.VISIBLE
                                titleET.visibility = View.GONE
                                animateEditRow(this, false, false)
                            }
                        }

                        // The first row gets the top offset and the others reset it to 0, since
                        // recycled holders keep their last margin.
                        val params = h.itemView.layoutParams as ViewGroup.MarginLayoutParams
                        if (i == 0)
                            params.topMargin = h.itemView.resources.getDimensionPixelSize(R.dimen._60sdp)
                        else
                            params.topMargin = 0
                        holder.itemView.layoutParams = params
                    }
                }
            }
        }
    }

    companion object {

        // Anchors the action icon inside the row's start edge when expanded, or just outside it otherwise
        fun animateEditRow(binding: EditFormBinding, expandedState: Boolean, transition: Boolean) {
            val set = ConstraintSet()
            with(binding) {
                // Starts from the row's current constraints so only the action icon's horizontal
                // anchor changes.
                set.clone(root)
                val actionIconId = actionIcon.id
                val rootId = root.id
                if (expandedState) {
                    // The opposite side is cleared first so the icon is never pinned to both edges
                    // at once.
                    set.clear(actionIconId, ConstraintSet.END)
                    set.connect(actionIconId, ConstraintSet.START, rootId, ConstraintSet.START, 0)
                } else {
                    set.clear(actionIconId, ConstraintSet.START)
                    set.connect(actionIconId, ConstraintSet.END, rootId, ConstraintSet.START, 0)
                }

                if (transition) {
                    val changeBounds = ChangeBounds()
                    changeBounds.interpolator = AccelerateDecelerateInterpolator()
                    changeBounds.duration = 150 // desired duration in ms
                    changeBounds.addListener(RowTransitionListener())
                    // Must come before applyTo so the transition captures the old bounds and
                    // animates to the new ones.
                    TransitionManager.beginDelayedTransition(root, changeBounds)
                }

                set.applyTo(root)
            }
        }

    }

}
