/*
 * Binds the rows of the top bar's floating list for MENU and CATEGORY items and handles taps on
 * them. onItemClicked acts only while selectionPending is true, clears that flag first, and needs
 * holder for everything after that. findSelectedItem learns which list is open from the tag on the
 * callback's topBarRV, turns that list's arrow back and clears clickPending. onItemClicked sets
 * clickPending again after a selection. The companion helpers toggle arrow rotation and pick the
 * actions icon for the current day or night mode.
 */
package app.topbar

import settings.BindingViewHolder
import app.ui.adapter.ItemBindListener
import app.ui.binding.TopBarBinding
import app.ui.binding.TopBarListItemBinding
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import categories.CategoryType
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.addtomodulesssss.views.floatingrecycleview.FloatingRecycleView
import com.bravovik.remotefortoshiba.topbar.TopBarView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import menu.MenuOption
import app.ui.setTextColorFromRes
import topbarui.TopBarHost

class TopBarItemDelegate: ItemBindListener {

    var clickPending = false
    /**
     * One-shot gate for onItemClicked; nothing in this class sets it to true.
     */
    var selectionPending = false
    /**
     * When this is null, a pending tap still clears selectionPending but has no other effect.
     */
    var holder: TopBarHost? = null

    override fun onItemClicked(item: Any) {
        // Throws ClassCastException if the adapter passes anything but a FeatureItem.
        val featureItem = item as FeatureItem
        if (selectionPending) {
            selectionPending = false
            holder?.let {
                val binding = it.binding
                val topBarView = it.getTopBarView()
                when(featureItem.type) {
                    FloatingItemType.MENU -> {
                        // Rotates actionsExpandIV and loads the collapsed icon.
                        setExpandIcon(binding, false, true)
                        topBarView.callback?.let { callback ->
                            val key = featureItem.value as Int
                            // MENU items must carry an Int key matching a MenuOption, or first
                            // throws NoSuchElementException.
                            callback.onMenuOptionSelected(MenuOption.values().first { option -> option.key == key })
                        }
                    }
                    FloatingItemType.CATEGORY -> {
                        // CATEGORY items carry a CategoryType's titleRes; first throws
                        // NoSuchElementException when no category matches.
                        val titleRes = featureItem.value as Int
                        val categoryType = CategoryType.values().first { category -> category.titleRes == titleRes }
                        val h = binding.featuresExpandIV
                        rotateArrow(h)
                        // The view shows the new feature before the callback hears of it.
                        topBarView.setFeature(categoryType)
                        topBarView.callback?.onCategorySelected(categoryType)
                    }

                }
                // Runs after either branch once a selection is handled.
                topBarView.callback?.let { callback ->
                    com.bumptech.glide.f_2.p(0, 7, 0L, callback.binding.topBarRV, null)
                }
                // The list is closed, so the next tap on the top bar may open one again.
                clickPending = true
            }
        }
    }

    /**
     * MENU rows show a tinted icon and hide the selection indicator. CATEGORY rows hide the icon
     * and show the indicator only when selected. Then every row gets its badge and its title.
     */
    override fun bind(holder: BindingViewHolder, item: Any, isSelected: Boolean, showNewBadge: Boolean) {
        val featureItem = item as FeatureItem
        when (featureItem.type) {
            FloatingItemType.MENU -> {
                val b = holder.binding as TopBarListItemBinding
                val t = b.titleTV
                t.setTextColorFromRes(2131099803)
                val d = b.optionalIV
                ImageViewCompat.setImageTintList(d, ColorStateList.valueOf(ContextCompat.getColor(
                    d.context,
                    2131099802)))
                val drawable = ContextCompat.getDrawable(
                    b.root.context,
                    featureItem.iconRes!!
                )
                // Glide loads the Drawable resolved above instead of the raw resource id.
                Glide.with(holder.itemView.context)
                    .`as`(Drawable::class.java)
                    .load(drawable)
                    .apply(
                        RequestOptions.diskCacheStrategyOf(
                        DiskCacheStrategy.AUTOMATIC
                    ))
                    .into(d)
                d.visibility = View.VISIBLE
                b.selectedItemIndicatorIV.visibility = View.GONE
            }

            FloatingItemType.CATEGORY -> {
                val b = holder.binding as TopBarListItemBinding
                b.optionalIV.visibility = View.GONE
                val e = b.selectedItemIndicatorIV
                val t = b.titleTV
                if (isSelected) {
                    t.setTextColorFromRes(2131099803)
                    e.visibility = View.VISIBLE
                } else {
                    t.setTextColorFromRes(2131099734)
                    e.visibility = View.GONE
                }

                // The custom UI entry is separated by a line and highlighted
                if (featureItem.value == 2131886863) {
                    b.lineView.visibility = View.VISIBLE
                    t.setTextColor(Color.parseColor("#EB5757"))
                    t.textAlignment = View.TEXT_ALIGNMENT_CENTER
                } else {
                    // Views are reused between rows, so the line and the alignment are reset here
                    // for every other entry.
                    b.lineView.visibility = View.GONE
                    t.textAlignment = View.TEXT_ALIGNMENT_INHERIT
                }
            }
        }
        val b = holder.binding as TopBarListItemBinding
        b.newFeatureRedDot.visibility = if (showNewBadge) View.VISIBLE else View.GONE
        b.titleTV.text = featureItem.title
    }

    /**
     * Passes this delegate with code 1 in an AnimationEndAction.
     */
    fun onConstraintsSet(view: FloatingRecycleView) {
        com.bumptech.glide.f_2.n(view, 0L, AnimationEndAction(this, 1), 13)
    }

    /**
     * Returns the type of the list on screen, or null when there is no callback or topBarRV is not
     * visible, fully opaque and tagged. For example, a tag equal to CATEGORY's id rotates the
     * features arrow and returns CATEGORY. A tag that is not an Int, or that matches no
     * FloatingItemType id, throws.
     */
    fun findSelectedItem(topBarView: TopBarView, binding: TopBarBinding): FloatingItemType? {
        return topBarView.callback?.let { callback ->
            val r = callback.binding.topBarRV
            if (r.visibility == View.VISIBLE
                && r.alpha == 1f && r.tag != null) {
                val t = r.tag as Int
                val itemType = FloatingItemType.values().first {
                        v -> v.id == t
                }
                when (itemType) {
                    FloatingItemType.CATEGORY -> {
                        val h = binding.featuresExpandIV
                        rotateArrow(h)
                    }
                    FloatingItemType.MENU -> {
                        setExpandIcon(binding, false, true)
                    }
                }
                // Cleared here and set again by onItemClicked after a selection.
                clickPending = false
                // Passes this delegate with code 0 in an AnimationEndAction.
                com.bumptech.glide.f_2.p(0, 5, 0L, r, AnimationEndAction(this, 0))
                itemType
            } else {
                null
            }
        }
    }

    companion object {

        /**
         * Only a rotation of exactly 180 goes back to 0. Any other value, such as 0 or 90 read
         * partway through an animation, heads to 180 over 200 ms.
         */
        fun rotateArrow(view: View) {
            val targetRotation = if (view.rotation == 180f) 0f else 180f
            view.animate().rotation(targetRotation).setDuration(200).start()
        }

        /**
         * expand picks the open or the collapsed icon pair and isDark picks within that pair.
         * setRotation only decides whether actionsExpandIV also turns.
         */
        fun setExpandIcon(binding: TopBarBinding, expand: Boolean, setRotation: Boolean) {
            with(binding) {
                val iconView = actionsIconIV
                if (setRotation) {
                    rotateArrow(actionsExpandIV)
                }
                // A stored mode of -1 follows the system night mode, 2 selects the dark icons
                val uiMode = App.preferences.getInt("current_ui_mode", -1)
                val isDark = if (uiMode == -1) {
                    // The infix and binds tighter than ==, so the night bits are masked before the
                    // comparison.
                    root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                } else {
                    // Any stored value other than -1 and 2, for example 1, gives the light icons.
                    uiMode == 2
                }
                val icon = if (expand) {
                    if (isDark) 2131231657 else 2131231656
                } else {
                    if (isDark) 2131231659 else 2131231658
                }
                // An exception from the load is printed and swallowed, so this method does not
                // throw from it.
                try {
                    Glide.with(iconView.context)
                        .load(icon)
                        .into(iconView)
                } catch (e: Exception) {
                    println(e)
                }
            }
        }
    }
}
