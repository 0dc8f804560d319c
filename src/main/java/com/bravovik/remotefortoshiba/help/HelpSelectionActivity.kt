/*
 * Inflates the help screen, checks seven child views in turn and throws a NullPointerException
 * naming the first absent one. It then builds the binding, shows the loading state and installs
 * the toolbar with up navigation. Next it passes a LoadAndInvokeContinuation bound to this
 * activity, lifecycleScope and Dispatchers.IO to com.bumptech.glide.c.Q, and writes false under
 * FeatureUpdates.HELP in preferences. populateHelpItems turns a DBHelpItemsWrapper into DBHelpItem
 * entries and sends them through the same call inside a HelpItemsBlock. setLoadingVisible switches
 * which of two binding views is shown.
 */
package com.bravovik.remotefortoshiba.help

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ShimmerTabLayoutBinding
import com.github.ybq.android.spinkit.SpinKitView
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.help.objs.DBHelpItem
import com.bravovik.remotefortoshiba.help.objs.DBHelpItemsWrapper
import com.bravovik.remotefortoshiba.help.objs.ExpandedHelpItem
import com.bravovik.remotefortoshiba.viewsused.AppToolbarView
import com.bravovik.remotefortoshiba.viewsused.settings.SettingsHeader
import kotlinx.coroutines.Dispatchers
import app.updates.FeatureUpdates
import app.util.AppHelper
import helptasks.HelpItemsBlock
import helptasks.LoadAndInvokeContinuation
import listeners.PlaceholderSource

class HelpSelectionActivity : AppCompatActivity(), PlaceholderSource {

    /**
     * Set only when every lookup in onCreate succeeds; setLoadingVisible reads it, so it must not
     * run before that assignment.
     */
    lateinit var binding: ShimmerTabLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558430, null, false)
        // Id reported when a required view is missing
        var missingId = 2131361973
        val headerImage: AppCompatImageView? = ViewBindings.findChildViewById(view, 2131361973)
        // Each nested check first records the id it is about to search in missingId, so the throw
        // at the end names the first absent view.
        if (headerImage != null) {
            missingId = 2131362087
            val contentParentView: LinearLayoutCompat? = ViewBindings.findChildViewById(view, 2131362087)
            if (contentParentView != null) {
                missingId = 2131362381
                val loadingProgress: SpinKitView? = ViewBindings.findChildViewById(view, 2131362381)
                if (loadingProgress != null) {
                    missingId = 2131362657
                    val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131362657)
                    if (recyclerView != null) {
                        missingId = 2131362827
                        val header: SettingsHeader? = ViewBindings.findChildViewById(view, 2131362827)
                        if (header != null) {
                            missingId = 2131362833
                            val toolbar: AppToolbarView? = ViewBindings.findChildViewById(view, 2131362833)
                            if (toolbar != null) {
                                missingId = 2131362834
                                val toolbarTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, 2131362834)
                                if (toolbarTitle != null) {
                                    // Unlike the form screen, all seven views here are
                                    // null-checked before the binding is built, so none of its
                                    // view arguments is null.
                                    binding = ShimmerTabLayoutBinding(
                                        view as ConstraintLayout, headerImage, contentParentView, loadingProgress,
                                        recyclerView, header, toolbar, toolbarTitle, 0
                                    )
                                    setContentView(binding.root)
                                    // Must follow setContentView and the binding assignment. With
                                    // true, pagerView becomes visible and tabsContainer is hidden.
                                    setLoadingVisible(true)

                                    // Set up toolbar
                                    setSupportActionBar(binding.toolbar as AppToolbarView)
                                    supportActionBar?.title = ""
                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                    supportActionBar?.setDisplayShowHomeEnabled(true)

                                    // The continuation holds a reference to this activity, and
                                    // lifecycleScope ties the call to its lifecycle.
                                    // populateHelpItems repeats this call with the same scope,
                                    // dispatcher and trailing 2.
                                    com.bumptech.glide.c.Q(
                                        lifecycleScope,
                                        Dispatchers.IO,
                                        LoadAndInvokeContinuation(this, null),
                                        2
                                    )

                                    // Store false under the help preferences key
                                    val spKey = FeatureUpdates.HELP
                                    val app = App.instance
                                    // Runs on every successful onCreate, including when the
                                    // activity is recreated, so the flag is rewritten to false
                                    // each time the screen opens.
                                    AppHelper.getPreferences().putBoolean(spKey, false)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The up arrow is routed through the back dispatcher, so any registered back callbacks get a
     * chance to handle it.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * A null wrapper yields an empty list that is still dispatched, so HelpItemsBlock runs either
     * way.
     */
    fun populateHelpItems(wrapper: DBHelpItemsWrapper?) {
        val items = mutableListOf<DBHelpItem>()

        if (wrapper != null) {
            wrapper.items.forEach { item ->
                item.setTitle(item.list_item_title)
                // Replaces the item's sub-list with exactly one entry. For a wrapper holding three
                // items, the result has three DBHelpItems, each with one ExpandedHelpItem built
                // from that item's description, the rate_us string and 0.
                item.setItems(listOf(
                    ExpandedHelpItem(
                        item.list_item_description,
                        getString(R.string.rate_us),
                        0
                    )
                ))
                // Items are mutated in place and added in wrapper order, so the list keeps the
                // source ordering.
                items.add(item)
            }
        }

        val scope = lifecycleScope
        val defaultDispatcher = Dispatchers.Default
        com.bumptech.glide.c.Q(scope, Dispatchers.IO, HelpItemsBlock(this, items, null), 2)
    }

    /**
     * true shows pagerView and hides tabsContainer; false does the reverse, so after any call
     * exactly one of the two is visible.
     */
    fun setLoadingVisible(show: Boolean) {
        if (show) {
            binding.pagerView.visibility = View.VISIBLE
            binding.tabsContainer.visibility = View.GONE
        } else {
            binding.pagerView.visibility = View.GONE
            binding.tabsContainer.visibility = View.VISIBLE
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
