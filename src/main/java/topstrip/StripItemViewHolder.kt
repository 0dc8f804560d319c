package topstrip

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A strip row; the item view is the binding's root. */
class StripItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
