/*
 * Feeds the top strip's RecyclerView from a mutable list of strip items. Each position is its own
 * view type, so onCreateViewHolder reads the item at that index to pick which binding to inflate.
 * bind then casts the item to the type that matches that binding, fills in its label and loads its
 * image with Glide. Each bound row's root is tagged with its position and shares one click
 * listener, which passes the item and the position to the constructor's callback.
 */
package topstrip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CaptionBinding
import app.ui.binding.IconBinding
import app.ui.binding.ImageAndLabelBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.TitledBinding
import com.bumptech.glide.Glide

class TopStripAdapter(
        val callback: (StripItem, Int) -> Unit) : RecyclerView.Adapter<StripItemViewHolder>() {

    var items: ArrayList<StripItem> = arrayListOf()

    val onItemClick = View.OnClickListener { view ->
        val tag = view.tag as Int
        callback(items[tag], tag)
    }

    override fun onBindViewHolder(holder: StripItemViewHolder, position: Int) {
        bind(holder, position)
    }

     fun bind(holder: StripItemViewHolder, position: Int) {
        val binding = holder.binding
        binding.root.tag = position
        binding.root.setOnClickListener(onItemClick)
        when(binding) {
            is CaptionBinding -> {
                val item = this.items[position] as StripItemLabelType
                binding.text.text = item.label
            }
            is RootOnlyBinding -> {
                // A placeholder shows no data; the cast only checks that the item matches the
                // inflated layout and throws ClassCastException otherwise.
                this.items[position] as StripItemPlaceHolderType
            }
            is ImageAndLabelBinding -> {
                val item = this.items[position] as StripItemImageAndLabelType
                binding.label.text = item.label
                Glide.with(binding.root.context).load(item.image).into(binding.icon)
            }
            is IconBinding -> {
                val item = this.items[position] as StripItemImageType
                Glide.with(binding.root.context).load(item.image).into(binding.imgLeft)
            }
            is TitledBinding ->  {
                this.items[position] as StripItemHeaderType
            }
            else -> {
                throw RuntimeException("What is dis binding??")
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StripItemViewHolder {
        val item = this.items[viewType]
        return when (item) {
            is StripItemImageType -> StripItemViewHolder(IconBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            is StripItemLabelType -> StripItemViewHolder(CaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            is StripItemPlaceHolderType -> StripItemViewHolder(RootOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            is StripItemImageAndLabelType -> StripItemViewHolder(ImageAndLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw RuntimeException("What is dis strip item??: $item")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row a distinct view type, so holders are never reused
        // across positions, and onCreateViewHolder can use viewType as an index into items.
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
