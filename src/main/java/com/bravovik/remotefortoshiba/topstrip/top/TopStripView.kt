/*
 * Shows the top strip, a RecyclerView of strip items plus an edit button, and runs an edit mode in
 * which each item position gets an animation step and the container background fades to an edit
 * colour. setRecycleView creates listAdapter, so it must run before enterEditMode, exitEditMode or
 * saveStripItems. Edit mode only starts when callback is a StripHost whose owner is a
 * TouchPadFragment on a connected screen. exitEditMode can then store each Entity's code in
 * preferences, keyed by its position.
 */
package com.bravovik.remotefortoshiba.topstrip.top

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootOnlyBinding
import binding.TopStripBinding
import com.bumptech.glide.f_2
import com.google.android.recaptcha.internal.a
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.addtomodulesssss.LockedGridLayoutManager
import app.command.ActionHandler
import connection.ConnectionAware
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.BaseScreen
import app.dispatch3.DispatchRunnable
import app.ui.fadeBackgroundToNewColor
import topstrip.Entity
import topstrip.StripHost
import topstrip.StripItem
import topstrip.StripItemViewHolder
import dralelia.RecycleViewCallback
import dralelia.RemoveItemClickListener
import dralelia.StripAdapterProvider
import dralelia.StripCallback
import dralelia.ItemClickHandler
import topstrip.TopStripAdapter
import app.ui.touch.DragTouchListener
import app.remote5.TouchPadFragment
import touchpad.loadStripItems
import app.util.AppHelper

class TopStripView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    StripAdapterProvider {

	lateinit var binding: TopStripBinding
	lateinit var listAdapter: TopStripAdapter
	/**
	 * Guards both enterEditMode and exitEditMode, so a repeated call to either one does nothing.
	 */
	var inEditMode = false
	/**
	 * While this equals DEFAULT_COUNT (0), enterEditMode does nothing. It also sets how many
	 * positions the animation loops visit.
	 */
	var maxStripItems: Int = DEFAULT_COUNT
	/**
	 * Set to listAdapter.items at the moment edit mode begins.
	 */
	var preEditDataSource: ArrayList<StripItem>? = null
	/**
	 * Built in bindViews with index 1. This class does not attach it to any view.
	 */
	lateinit var stripTouchListener: DragTouchListener
	var callback: StripCallback? = null
	var recycleViewCallback: RecycleViewCallback? = null
	val addItemsHandler = Handler(Looper.getMainLooper())


	//region Life-cycle
	init {
		bindViews()
	}

	private fun bindViews() {
		// Passing this as the root attaches the inflated layout to this view, and TopStripBinding
		// binds to it.
		val view = inflate(context, R.layout.top_strip, this)
		binding = TopStripBinding.bind(view)
		// The edit button's listener and stripTouchListener differ only in the index given to
		// RemoveItemClickListener (0 versus 1).
		val editTouchListener = DragTouchListener(RemoveItemClickListener(this, 0))
		stripTouchListener = DragTouchListener(RemoveItemClickListener(this, 1))
		binding.editBtn.setOnTouchListener(editTouchListener)
	}
	//endregion

	//region Utils
	override fun getAdapter() = listAdapter

	override fun getRecycleView(): RecyclerView {
		return binding.itemsRV
	}

	fun setRecycleView(maxItems: Int) {
		val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
		// If getDrawable returns null, the !! throws and the catch swallows it, so the decoration
		// keeps the divider it loaded in its constructor.
		try {
			decoration.setDrawable(
				ContextCompat.getDrawable(
					context,
					R.drawable.divider_top_strip
				)!!
			)
		} catch (ex : Exception) { }

		binding.itemsRV.addItemDecoration(decoration)
		listAdapter = TopStripAdapter(ItemClickHandler(this))
		binding.itemsRV.adapter = listAdapter
		// maxItems goes only to the layout manager. maxStripItems is not changed here.
		binding.itemsRV.layoutManager = LockedGridLayoutManager(binding.itemsRV.context, maxItems)
	}
	//endregion

	//region User events
	/**
	 * Enters 'edit' mode
	 */
	fun enterEditMode() {
		// Re-entry is ignored, and so is any call while maxStripItems is still 0.
		if (!inEditMode && maxStripItems != DEFAULT_COUNT) {
			// A null callback or owner returns quietly. A non-null value of the wrong type throws
			// ClassCastException.
			val host = (callback ?: return) as StripHost
			val screenFragment = (host.owner ?: return) as TouchPadFragment
			val controller = a.a(screenFragment)
			// The screen must be a BaseScreen whose sessionState.connected is exactly true. A null
			// sessionState counts as not connected.
			if (controller == null || (controller as? BaseScreen)?.sessionState?.connected != true) return
			val tb = a.a(screenFragment)
			if (tb != null)
				(tb as BaseScreen).topBar()?.setContentsVisible(true, screenFragment)

			// Item loading runs on Dispatchers.IO and this method does not wait for it. Loading is
			// skipped when App.appConfig is not ConnectionAware, when it gives no source, or when
			// the fragment has no context.
			host.owner?.let { owner ->
				val onItemsLoaded = ActionHandler(owner, host, "touch_pad_top_strip_items", 6)
				val ownerFragment = owner as TouchPadFragment
				val itemsSource = (App.appConfig as? ConnectionAware)?.stripItemsSource()
				if (itemsSource != null) {
					val ownerContext = ownerFragment.context
					if (ownerContext != null) {
						ownerFragment.lifecycleScope.launch(Dispatchers.IO) {
							ownerFragment.loadStripItems(ownerContext, itemsSource, onItemsLoaded)
						}
					}
				}
			}

			preEditDataSource = listAdapter.items
			f_2.p(0, 7, 0L, binding.editBtn, null)
			inEditMode = true
			// For example, a maxStripItems of 4 animates positions 0, 1, 2 and 3. Each of these
			// needs a bound view holder, because startItemAnimation casts without a null check.
			for (item in 0 until maxStripItems)
				startItemAnimation(item)
			binding.itemsRVContainer.fadeBackgroundToNewColor(
				R.color.colorStripBGInEdit,
				app.ui.tasks.DispatchRunnable(this, 25)
			)
			listAdapter.notifyDataSetChanged()
		}
	}

	/**
	 * Exits 'edit' mode
	 * @param saveItems - whether to save the strip items to the preferences
	 */
	fun exitEditMode(saveItems: Boolean) {
		if (!inEditMode)
			return
		f_2.n(binding.editBtn, 0L, null, 15)
		inEditMode = false
		for (item in 0 until maxStripItems)
			clearItemAnimation(item)

		if (saveItems) {
			saveStripItems()
		}

		// The edit colour is set at once before fading to the normal colour, so the fade starts
		// from the edit colour even if the entry fade had not finished.
		binding.itemsRVContainer.setBackgroundColor(
			ContextCompat.getColor(
				context,
				R.color.colorStripBGInEdit
			)
		)
		binding.itemsRVContainer.fadeBackgroundToNewColor(
			R.color.colorStripBGOnEdit,
			null
		)
	}

	/**
	 * Saves the strip items to the preferences
	 */
	fun saveStripItems() {
		val entityItems: HashMap<Int, Entity> = HashMap()

		// save to prefs
		val key = (callback as StripHost?)?.owner?.let { "touch_pad_top_strip_items" }
		if (key != null) {
			// Only Entity items are kept, so indices can have gaps. For example, items [Entity
			// "A", other, Entity "B"] are saved as {"0": "A", "2": "B"}.
			for ((i, item) in listAdapter.items.withIndex())
				if (item is Entity)
					entityItems[i] = item

			val strip: HashMap<String, String> = HashMap()
			for ((key2, value) in entityItems)
				strip[key2.toString()] = value.code

			AppHelper.getPreferences().saveStringMap(key, strip)
		}
	}
	//endregion

	//region Private
	private fun startItemAnimation(position: Int) {
		// The cast is non-nullable, so a position with no laid-out holder throws.
		val holder = binding.itemsRV.findViewHolderForAdapterPosition(position) as StripItemViewHolder
		val itemBinding = holder.binding
		// Holders with a RootOnlyBinding have no ViewGroup content to mark, so they are skipped.
		if (itemBinding is RootOnlyBinding)
			return
		val root: ViewGroup = itemBinding.root as ViewGroup
		root.tag = position
		// The runnable is posted only when no descendant carries tag 55, the same tag
		// clearItemAnimation looks for. This keeps repeated calls from posting it twice.
		val shouldStripBeMarked = root.findViewWithTag<View>(55) == null
		if (!shouldStripBeMarked) return
		root.post(
			DispatchRunnable(11, root, this)
		)
	}

	fun clearItemAnimation(position: Int) {
		val holder = binding.itemsRV.findViewHolderForAdapterPosition(position) as StripItemViewHolder
		val itemBinding = holder.binding
		if (itemBinding is RootOnlyBinding)
			return
		val root: ViewGroup = itemBinding.root as ViewGroup
		val mark: View? = root.findViewWithTag(55)
		// f_2.p runs only when a tag 55 view is present. clearAnimation on the root happens either
		// way.
		if (mark != null) {
			f_2.p(0, 5, 0L, mark,
				DispatchRunnable(
					12,
					root,
					mark
				)
			)
		}
		itemBinding.root.clearAnimation()
	}
	//endregion

	companion object {
		/**
		 * The starting value of maxStripItems, and the value that blocks edit mode.
		 */
		const val DEFAULT_COUNT = 0
	}
}
