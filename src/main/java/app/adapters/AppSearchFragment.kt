/*
 * Runs an app-list screen made of a vertical list, a horizontal list and an expandable search bar.
 * onCreateView binds the layout's views. It fills the vertical list's recentAdapter with the
 * sorted list passed in the arguments under "all_apps_items". It fills the horizontal list's
 * appsAdapter with entries saved as JSON in preferences under the connected device's key.
 * showSearch snapshots recentAdapter's items into extraItems and hideSearch restores them through
 * updateAdapter, each swapping the search button icon with an animation, while the transitioning
 * flag stops a second toggle from starting until it is cleared.
 */
package app.adapters

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import anim.AnimationEndAction
import app.device.connect.ConnectionViewModel
import app.keys.AppKeyEvent
import app.touch.ResetTask
import app.touch.ViewTouchListener
import app.ui.capitalizeWords
import app.ui.binding.ListScreenBinding
import app.ui.tasks.DispatchRunnable
import app.ui2.BaseScreen
import app.util.AppHelper
import apps.AppEntry
import categories.CategoryType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import commands.CommandArgs
import json.JsonParser
import jsontype.TypeRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parcel.ItemComparator
import screen.ConnectionState
import types.TypeHolder

class AppSearchFragment : Fragment(), PrimaryHost, SecondaryHost, ConnectionState {

    /**
     * Holds the bound views from onCreateView until onDestroyView sets it to null; showSearch and
     * hideSearch return early while it is null, and onCreateView dereferences it with !! right
     * after assigning it.
     */
    @JvmField var binding: ListScreenBinding? = null
    /**
     * True from showSearch until hideSearch; onBackPressed reads it to decide whether a back press
     * closes the search.
     */
    @JvmField var searchVisible: Boolean = false
    /**
     * Set to true at the start of showSearch and hideSearch and cleared by neither; while true
     * both return at once, so it must be reset (resetTransitionAfterDelay does so) before the next
     * toggle.
     */
    @JvmField var transitioning: Boolean = false
    /**
     * Backs the vertical list and receives the full sorted list from the arguments, with
     * extraItems holding the pre-search snapshot; it lives as long as the fragment, so its host is
     * cleared in onDestroyView.
     */
    @JvmField val recentAdapter = PrimaryAdapter(this)
    /**
     * Backs the horizontal list and is filled with the saved entries read from preferences.
     */
    @JvmField val appsAdapter = SecondaryAdapter(this)
    private val category = CategoryType.APPS

    override fun getCategory(): CategoryType = category

    override fun releaseResources() {
        com.google.android.recaptcha.internal.a.b(this)
    }

    override fun isVisibleToUser(): Boolean = true

    override fun onEnter() {}

    override fun onLeave() {}

    /**
     * Returns false after closing an open search and true when no search was open.
     */
    override fun onBackPressed(): Boolean {
        if (searchVisible) {
            hideSearch()
            return false
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the inflated view is not added to container here; the fragment
        // framework attaches the returned view.
        val view = inflater.inflate(2131558511, container, false)
        // Before each lookup, missingId is set to the id about to be looked up, so the first
        // lookup that returns null falls out of the nested ifs with missingId naming that view,
        // and the throw at the end reports it; if the first recycler lookup fails, for example,
        // missingId holds that recycler's id.
        var missingId = 2131361917
        val appsContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131361917)
        if (appsContainer != null) {
            missingId = 2131361918
            val appsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131361918)
            if (appsRecycler != null) {
                missingId = 2131362082
                val secondContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362082)
                if (secondContainer != null) {
                    missingId = 2131362620
                    val recentAppsContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362620)
                    if (recentAppsContainer != null) {
                        missingId = 2131362621
                        val recentAppsRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131362621)
                        if (recentAppsRecycler != null) {
                            missingId = 2131362658
                            // This view must exist but is not kept in the binding.
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362658) != null) {
                                missingId = 2131362673
                                val searchLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362673)
                                if (searchLayout != null) {
                                    missingId = 2131362674
                                    val searchInput =
                                        ViewBindings.findChildViewById<TextInputEditText>(view, 2131362674)
                                    if (searchInput != null) {
                                        missingId = 2131362675
                                        val searchInputContainer =
                                            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362675)
                                        if (searchInputContainer != null) {
                                            missingId = 2131362676
                                            val searchButton =
                                                ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362676)
                                            if (searchButton != null) {
                                                missingId = 2131362677
                                                val searchInputLayout =
                                                    ViewBindings.findChildViewById<TextInputLayout>(view, 2131362677)
                                                if (searchInputLayout != null) {
                                                    // The root must be a ConstraintLayout; the cast
                                                    // throws otherwise.
                                                    this.binding = ListScreenBinding(
                                                        view as ConstraintLayout, appsContainer, appsRecycler,
                                                        secondContainer, recentAppsContainer, recentAppsRecycler,
                                                        searchLayout, searchInput, searchInputContainer,
                                                        searchButton, searchInputLayout
                                                    )
                                                    // The second container starts hidden.
                                                    secondContainer.visibility = View.GONE
                                                    // A found host must be a BaseScreen; the task is
                                                    // queued on its content view's UI thread, and only
                                                    // when the fragment has a context.
                                                    val host = com.google.android.recaptcha.internal.a.a(this)
                                                    if (host != null) {
                                                        val contentView = (host as BaseScreen).contentView
                                                        if (contentView != null) {
                                                            val context = context
                                                            if (context != null) {
                                                                contentView.post(
                                                                    androidx.media3.common.util.f_2(
                                                                        this, contentView, context, 16
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                    val binding = this.binding!!
                                                    val input = binding.horizontalText as TextInputEditText
                                                    // Text, click and touch handlers are attached on
                                                    // every view creation, because each creation
                                                    // produces new views.
                                                    input.addTextChangedListener(ResetTask(this, 3))
                                                    (binding.searchContainer as ConstraintLayout).setOnClickListener(
                                                        com.google.android.material.datepicker.p_2(this, 10)
                                                    )
                                                    input.setOnTouchListener(ViewTouchListener(this, 1))

                                                    val listBinding = this.binding!!
                                                    // Without arguments, without an "all_apps_items"
                                                    // list or without a session, neither recycler gets
                                                    // an adapter, yet the view is still returned.
                                                    val arguments = arguments
                                                    if (arguments != null) {
                                                        var recentItems: ArrayList<*>? = null
                                                        // Android 13 and later use the typed
                                                        // getSerializable, and earlier versions use the
                                                        // untyped form with a safe cast, so in both branches
                                                        // a missing key gives null.
                                                        val allItems =
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                                arguments.getSerializable(
                                                                    "all_apps_items",
                                                                    ArrayList::class.java
                                                                )
                                                            } else {
                                                                @Suppress("DEPRECATION")
                                                                arguments.getSerializable("all_apps_items") as? ArrayList<*>
                                                            }
                                                        if (allItems != null) {
                                                            // If App.appConfig is not a ConnectionViewModel or
                                                            // has no errorHolder, nothing below runs.
                                                            val session =
                                                                (App.appConfig as? ConnectionViewModel)?.errorHolder
                                                            if (session != null) {
                                                                // The vertical list shows recentAdapter and the
                                                                // horizontal list shows appsAdapter, each with its
                                                                // own LinearLayoutManager; the horizontal one is not
                                                                // reversed.
                                                                val recycler = listBinding.container as RecyclerView
                                                                recycler.adapter = recentAdapter
                                                                recycler.layoutManager = LinearLayoutManager(recycler.context)
                                                                val secondRecycler =
                                                                    listBinding.horizontalList as RecyclerView
                                                                secondRecycler.adapter = appsAdapter
                                                                secondRecycler.layoutManager = LinearLayoutManager(
                                                                    secondRecycler.context,
                                                                    RecyclerView.HORIZONTAL,
                                                                    false
                                                                )

                                                                // Recent apps are stored under the connected device's key, or "abcd" without one.
                                                                val connection = session.connection
                                                                val connector = if (connection != null) {
                                                                    (connection.adapter as ConnectionViewModel).connector
                                                                } else null
                                                                val packageId = if (connector != null) {
                                                                    connector.castPackageName
                                                                } else "abcd"
                                                                val prefsStore = AppHelper.getPreferences()
                                                                // A missing key returns the "" default, which skips
                                                                // parsing and leaves recentItems null.
                                                                val savedJson =
                                                                    prefsStore.prefs.getString(packageId, "")
                                                                if (savedJson != "") {
                                                                    // TypeHolder names AppEntry as the element type, so
                                                                    // the parsed list holds AppEntry objects for the
                                                                    // casts below.
                                                                    val typeHolder = TypeHolder()
                                                                    typeHolder.elementType = AppEntry::class.java
                                                                    recentItems = JsonParser().fromJson<Any>(
                                                                        savedJson,
                                                                        TypeRef(typeHolder)
                                                                    ) as ArrayList<*>?
                                                                }
                                                                // Entries with a null appName are left out: a saved
                                                                // list of A (appName "Mail") and B (appName null)
                                                                // shows only A. notifyDataSetChanged runs only when
                                                                // the saved list is non-empty.
                                                                appsAdapter.items.clear()
                                                                if (recentItems != null && recentItems.isNotEmpty()) {
                                                                    appsAdapter.items.addAll(
                                                                        recentItems.filter { (it as AppEntry).appName != null }
                                                                    )
                                                                    appsAdapter.notifyDataSetChanged()
                                                                }

                                                                // The adapters live as long as the fragment, not the
                                                                // view. Items are therefore cleared before each
                                                                // adapter is filled again.
                                                                @Suppress("UNCHECKED_CAST")
                                                                val sortedItems = (allItems as ArrayList<AppEntry>)
                                                                    .sortedWith(ItemComparator(6))
                                                                // sortedWith returned a new list, so the argument
                                                                // list keeps its own order.
                                                                recentAdapter.items.clear()
                                                                recentAdapter.items.addAll(sortedItems)
                                                                recentAdapter.notifyDataSetChanged()
                                                            }
                                                        }
                                                    }
                                                    // binding.root is the inflated view, cast to
                                                    // ConstraintLayout.
                                                    return this.binding!!.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns missingId into the view's
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Nulling binding makes later showSearch or hideSearch calls return early; the adapters
     * outlive the view, so their host references are cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        recentAdapter.host = null
        appsAdapter.host = null
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Returns without sending when a.a gives null. Otherwise the key event goes out first, then a
     * main-thread coroutine tied to the fragment's lifecycle shows a dialog only when
     * advertiserCheck is "3".
     */
    fun searchApps(app: AppEntry, advertiserCheck: String?) {
        val client = com.google.android.recaptcha.internal.a.a(this) ?: return
        client.sendAction(AppKeyEvent(app), CommandArgs.NORMAL_BUTTON, null)

        lifecycleScope.launch(Dispatchers.Main) {
            if (advertiserCheck != "3") return@launch
            // The title prefers appName over name and turns underscores into spaces before
            // capitalizeWords; a null appName with name "my_app" gives "my app" before
            // capitalizing.
            val appName = (app.appName ?: app.name).replace("_", " ").capitalizeWords()
            withContext(Dispatchers.Main) {
                ShowDialogCoroutine(this@AppSearchFragment, appName, null).invoke(this, null)
            }
        }
    }

    /**
     * Returns early with no binding or during a transition. Otherwise it clears focus, hides the
     * keyboard using the input's window token and restores the pre-search items. It then passes
     * the footer to f_2.n, marks the search closed and animates the icon back to ic_search.
     */
    fun hideSearch() {
        val binding = this.binding ?: return
        if (transitioning) return
        transitioning = true
        (binding.searchContainer as ConstraintLayout).clearFocus()

        (binding.horizontalText as TextInputEditText).let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }

        // Replaces whatever recentAdapter held during the search with fresh copies of the snapshot
        // taken in showSearch.
        updateAdapter(false)
        val footer = binding.input as LinearLayoutCompat
        com.bumptech.glide.f_2.n(footer, 0L, DispatchRunnable(binding, 11), 13)
        searchVisible = false
        animateButton(binding, R.drawable.ic_search, ResetRunnable(this, 0))
    }

    /**
     * Copies each extraItems entry with AppEntry.copyOf, so the snapshot itself is never handed to
     * the adapter, and every entry must be an AppEntry or the cast throws. With complete true the
     * copies are appended: items [A] and extraItems [A, B] become [A, copy of A, copy of B]. With
     * false, items becomes a new list holding only the copies.
     */
    fun updateAdapter(complete: Boolean) {
        val tempSearchedApps: List<AppEntry> = recentAdapter.extraItems.map { AppEntry.copyOf(it as AppEntry) }
        if (complete) {
            recentAdapter.items.addAll(tempSearchedApps)
            recentAdapter.notifyDataSetChanged()
        } else {
            recentAdapter.items = ArrayList(tempSearchedApps)
            recentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns early with no binding or during a transition. The snapshot is a list of copies, so
     * changes to the adapter's items during the search do not alter what hideSearch restores.
     */
    fun showSearch() {
        val binding = this.binding ?: return
        if (transitioning) return
        transitioning = true

        val mutableList =
            ArrayList(recentAdapter.items.map { AppEntry.copyOf(it as AppEntry) })
        recentAdapter.extraItems = mutableList

        (binding.input as LinearLayoutCompat).visibility = View.GONE

        searchVisible = true
        animateButton(binding, R.drawable.ic_close, resetUi = ResetRunnable(this, 1))
    }

    /**
     * Returns early when the fragment has no context. The button shrinks to zero scale, and
     * AnimationEndAction receives the new image, context, binding and resetUi to run when the
     * shrink ends; the animation starts without an explicit start call.
     */
    fun animateButton(
        binding: ListScreenBinding,
        newImage: Int,
        resetUi: ResetRunnable,
    ) {
        val context = this.context ?: return
        (binding.removeText as AppCompatImageView).animate().scaleX(0f).scaleY(0f)
            .withEndAction(AnimationEndAction(newImage, context, binding, resetUi))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
