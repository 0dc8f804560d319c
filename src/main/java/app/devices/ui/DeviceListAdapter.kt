/*
 * Shows a list of discovered devices, one edit_form row each with name and IP, and hands the
 * tapped device to the handler. All rows share one click listener that reads the row position from
 * the view tag set during binding, so the tag must be written on every bind.
 */
package app.devices.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.DeviceConnectHandler
import app.ui.binding.EditFormBinding
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.adapters.smart.devices.ContactableDevice

class DeviceListAdapter(handler: DeviceConnectHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val callback: (ContactableDevice) -> Unit = handler
    /**
     * Filled by the owner, and the adapter never notifies itself, so any change must be followed
     * by a notify call.
     */
    val devices = ArrayList<ContactableDevice>()

    // The row's position is kept in the item view's tag
    private val clickListener = View.OnClickListener { view -> onDeviceSelected(view, view.tag as Int) }

    override fun getItemCount() = devices.size

    private fun onDeviceSelected(view: View, position: Int) {
        val device = devices[position]
        callback(device)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.edit_form, parent, false)
        return DeviceViewHolder(EditFormBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as DeviceViewHolder).let { h ->
            val device = devices[i]
            with(h.binding) {
                titleTV.text = device.name
                actionLabel.text = device.ip
                label.visibility = View.GONE
                icon.visibility = View.VISIBLE
                titleET.visibility = View.GONE
                titleTV.visibility = View.VISIBLE
                // Refreshed on each bind because a recycled view would otherwise report the
                // position it was first bound to.
                holder.itemView.tag = i

                actionIcon.visibility = View.GONE
                holder.itemView.setOnClickListener(clickListener)

                val params = h.itemView.layoutParams as ViewGroup.MarginLayoutParams
                // Only the first row gets the top offset, and the else branch resets it, since a
                // holder bound at position 0 may later be reused for position 5.
                if (i == 0)
                    params.topMargin = h.itemView.resources.getDimensionPixelSize(R.dimen._60sdp)
                else
                    params.topMargin = 0
                holder.itemView.layoutParams = params
            }
        }
    }

}
