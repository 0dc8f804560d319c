package app.remote

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.source.l_2
import app.callbacks.ClickLambda
import app.category.CategoryType
import app.config.PrefsStore
import app.dispatch3.DispatchRunnable
import app.imagecache.DiskCachePolicy
import app.keymap.ProtocolHolder
import app.remote2.RemoteUtils
import app.screen.ConnectionState
import app.topbar.PlaceholderSource
import app.touch.DragTouchListener
import app.ui.binding.CarouselLayoutBinding
import app.ui.listeners.BaseConnection
import app.ui.listeners.ListenerView
import app.ui2.BaseScreen
import app.util.AppHelper
import com.bumptech.glide.Glide
import com.bravovik.remotefortoshiba.R

class RemoteFragment : Fragment(), ConnectionState, BaseConnection, PlaceholderSource  {
    /**
     * Set only between onCreateView and onDestroyView, so every use must handle null.
     */
    private var binding: CarouselLayoutBinding? = null
    private var remoteImageData: String? = null
    /**
     * Its clickListener is attached to every key view that RemoteSetupAction adds.
     */
    private val remoteBtnHandler = ProtocolHolder(RemoteBtnClickRef(this))
    private val remoteMode = CategoryType.REMOTE
    private val touchListener = DragTouchListener(ClickLambda(this, 25))

    companion object {
        // Passed to RemoteSetupAction, where 0 selects the branch that builds key views.
        const val initialValue = 0
    }


    override fun onScreenResumed() {}
    override fun onScreenPaused() {}

    override fun onScreenShown() {
        val ui = com.google.android.recaptcha.internal.a.a(this)
        // Does nothing when there is no screen or no top-bar view tagged 3035.
        ui?.let { (it as BaseScreen).getTopBar() }?.findViewWithTag<ListenerView>(3035)?.let { RemoteUtils.onCurrentItemClicked(it) }
    }

    override fun onScreenHidden() {
        com.google.android.recaptcha.internal.a.b(this)
    }
    override fun showsTopBar() = true
    override fun getCategoryType(): CategoryType = remoteMode

    override fun needsConnection() = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.carousel_layout, container, false)
        val binding = CarouselLayoutBinding.bind(view)

        binding.carouselView.run {
            setOnTouchListener(touchListener)
        }

        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view tree is not kept; loadSavedRemoteImage then returns early.
        this.binding = null
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val action = Action(this, initialValue)
        val ui = com.google.android.recaptcha.internal.a.a(this)
        val contentRoot = ui?.let { (it as BaseScreen).getContentRoot() } ?: return
        // Returns without posting when there is no content root or context; the posted work runs
        // on a later UI-thread pass.
        contentRoot.post(l_2(this, contentRoot, this.context ?: return, action, 6))
    }

    // Loads the saved remote image, if there is one, into the remote view.
    fun loadSavedRemoteImage() {
        // The view may already be destroyed when this is called.
        val binding = binding ?: return
        val imageView = binding.remoteIV
        val mapView = binding.btnsContainer
        val setupAction = RemoteSetupAction(remoteBtnHandler, mapView, DispatchRunnable(4, this, binding), initialValue)
        val savedImage = (AppHelper.getPreferences() as PrefsStore).prefs.getString("last_used_remote_iv", null)
        // The saved image is stored as Base64 with no line breaks, so it is decoded with the same
        // flag.
        val decodedData = if (savedImage == null) null else Base64.decode(savedImage, Base64.NO_WRAP)
        // With no saved image nothing is loaded, the setup action never runs and no key views are
        // added.
        if (decodedData != null) {
            Glide.with(imageView.context)
                .k()
                .d(DiskCachePolicy.FOR_REMOTE_IMAGE)
                .load(decodedData)
                .into(RemoteImageTarget(imageView, setupAction))
        }
    }
}
