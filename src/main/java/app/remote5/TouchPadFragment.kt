package app.remote5

import N6.Direction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.session.ConnectionAware
import app.dispatch3.DispatchRunnable
import app.keys.DirectionKey
import app.lambdas.LambdaDispatch
import app.screen.ConnectionState
import app.ui.binding.FloatingListLayoutBinding
import categories.CategoryType
import com.bravovik.remotefortoshiba.App
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.topstrip.top.TopStripView
import commands.CommandArgs
import kotlinx.coroutines.launch
import r8.TouchCallback
import topstrip.StripHost
import strip.TopStripHost
import topbarui.TopBarListener
import app.ui2.BaseScreen
import topstrip.StripItem
import topstrip.TopStripModel

/**
 * The TOUCH_PAD page: a surface whose swipes move the TV's focus and whose taps press OK, under
 * the shortcut strip the user can edit.
 */
class TouchPadFragment : Fragment(), TouchCallback, TopBarHost, StripHost, TopStripHost, ConnectionState, TopBarListener {

    @JvmField var binding: FloatingListLayoutBinding? = null

    @JvmField val stripModel = TopStripModel(this)

    val topBarController = TopBarController().also { it.host = this }

    /** Set once the strip's items were asked for. */
    var isLoadRequested = false

    override val owner: Fragment
        get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_touch_pad, container, false)
        val binding = FloatingListLayoutBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.touchPadBank),
            view.findViewById(R.id.touchPadStripLoading),
            view.findViewById<TopStripView>(R.id.touchPadStrip),
            view.findViewById(R.id.touchPadSpace),
            view.findViewById(R.id.touchPadFrame),
            view.findViewById(R.id.touchPadSurface),
            view.findViewById<AppCompatTextView>(R.id.touchPadHint),
            1,
        )
        view.post(DispatchRunnable(13, this, binding))
        return view
    }

    /** Keeps the binding the posted setup hands back, once the views are laid out. */
    fun bindViews(binding: FloatingListLayoutBinding) {
        this.binding = binding
        loadStrip(binding)
    }

    private fun loadStrip(binding: FloatingListLayoutBinding) {
        val context = context ?: return
        val source = (App.appConfig as? ConnectionAware)?.stripItemsSource() ?: return
        isLoadRequested = true
        val onLoaded = LambdaDispatch(8, this, binding)
        lifecycleScope.launch {
            source.loadSources(context) { onLoaded.invoke(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A one-finger swipe moves the TV's focus one step. */
    fun onSwipe(direction: Direction) {
        val command = DirectionKey()
        command.direction = direction
        com.google.android.recaptcha.internal.a.a(this)?.maybeShowInterstitial(command, CommandArgs.TOUCH_PAD_MOVEMENT, null)
    }

    /** The strip's edit panel while it is open. */
    fun currentPanel(): View? = binding?.headerView?.let { (it as ViewGroup).getChildAt(0) }

    /** The view that fades out when the edit panel closes. */
    fun getTarget(): View? = currentPanel()

    /** Puts an item picked in the edit panel in the strip's first empty slot. */
    fun addStripItem(item: StripItem) {
        val strip = binding?.frameContainer as TopStripView? ?: return
        val slot = strip.listAdapter.items.indexOfFirst { it is topstrip.StripItemPlaceHolderType }
        if (slot < 0) return
        strip.listAdapter.items[slot] = item
        strip.listAdapter.notifyItemChanged(slot)
    }

    /** The done button of the top bar while the strip is edited: the edit ends and is saved. */
    override fun onAction() {
        (binding?.frameContainer as TopStripView?)?.exitEditMode(true)
        (com.google.android.recaptcha.internal.a.a(this) as? BaseScreen)?.topBar()?.setContentsVisible(false, null)
    }

    override fun onScreenResumed() {}

    override fun onScreenPaused() {
        (binding?.frameContainer as TopStripView?)?.exitEditMode(false)
    }

    override fun onScreenShown() {}

    override fun onScreenHidden() {
        com.google.android.recaptcha.internal.a.b(this)
    }

    override fun showsTopBar(): Boolean = true

    override fun getCategoryType(): CategoryType = CategoryType.TOUCH_PAD

    override fun needsConnection(): Boolean = true
}
