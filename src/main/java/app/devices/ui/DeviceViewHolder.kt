package app.devices.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EditFormBinding

/**
 * Row of the available-devices list.
 */
class DeviceViewHolder(val binding: EditFormBinding) : RecyclerView.ViewHolder(binding.root)
