/*
 * Shows a remote control page and fills it with clickable keys built from a saved remote image and
 * key map. onCreateView inflates the layout, attaches the drag touch listener and keeps the
 * binding, which onDestroyView clears, and loadSavedRemoteImage does nothing while the binding is
 * null. It decodes the Base64 image saved under "last_used_remote_iv" and hands it to Glide with a
 * mode-0 RemoteSetupAction. Every key view that action builds shares remoteBtnHandler's click
 * listener.
 */
package app.remote

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.source.l_2
import app.callbacks.ClickLambda
import categories.CategoryType
import app.prefs.PrefsStore
import app.dispatch3.DispatchRunnable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.keymap.ProtocolHolder
import app.remote2.RemoteUtils
import app.screen.ConnectionState
import app.topbar.PlaceholderSource
import app.ui.touch.DragTouchListener
import app.ui.binding.RemotePageBinding
import app.ui.listeners.BaseConnection
import app.device.connect.AppDialog
import app.ui2.BaseScreen
import app.util.AppHelper
import com.bumptech.glide.Glide
import com.bravovik.remotefortoshiba.R
import prompts.ManualDialog
import topbarui.TopBarListener

class RemoteFragment : Fragment(), ConnectionState, BaseConnection, PlaceholderSource, TopBarListener  {
    var binding: RemotePageBinding? = null
    private var remoteImageData: String? = null
    /**
     * Wraps RemoteBtnClickRef, which starts a RemoteBtnClickJob for the clicked button's name in
     * this fragment's lifecycle scope.
     */
    private val remoteBtnHandler = ProtocolHolder(RemoteBtnClickRef(this))

    /** The name of the remote the manual dialog shows. */
    var lastRemoteName: String? = null
    private val remoteMode = CategoryType.REMOTE
    private val touchListener = DragTouchListener(ClickLambda(this, 25))

    companion object {
        // Passed as the mode to Action and RemoteSetupAction. In RemoteSetupAction, 0 selects the
        // branch that builds key views from the XML key map.
        const val initialValue = 0
    }


    override fun onScreenResumed() {}
    override fun onScreenPaused() {}

    override fun onScreenShown() {
        val ui = com.google.android.recaptcha.internal.a.a(this)
        // Each step is null-safe, so nothing is dismissed when no screen is found or no top-bar
        // view carries tag 3035.
        ui?.let { (it as BaseScreen).getTopBar() }?.findViewWithTag<AppDialog>(3035)?.let { it.dismiss(false, null) }
    }

    override fun onScreenHidden() {
        com.google.android.recaptcha.internal.a.b(this)
    }
    override fun showsTopBar() = true
    override fun getCategoryType(): CategoryType = remoteMode

    override fun needsConnection() = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.carousel_layout, container, false)
        val binding = RemotePageBinding.bind(view)

        binding.carouselView.run {
            setOnTouchListener(touchListener)
        }

        this.binding = binding
        return binding.root
    }

    /** The top bar's close button while the manual is shown: the manual closes. */
    override fun onAction() {
        val screen = com.google.android.recaptcha.internal.a.a(this) as? BaseScreen ?: return
        (BaseScreen.findShownDialog(screen) as? ManualDialog)?.dismiss(false, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val action = Action(this, initialValue)
        val ui = com.google.android.recaptcha.internal.a.a(this)
        val contentRoot = ui?.let { (it as BaseScreen).getContentRoot() } ?: return
        // The context is read before posting, so nothing is posted once the fragment is detached.
        // Posting defers the work until the content root's message queue runs it.
        contentRoot.post(l_2(this, contentRoot, this.context ?: return, action, 6))
    }

    // Loads the saved remote image, if there is one, into the remote view.
    fun loadSavedRemoteImage() {
        val binding = binding ?: return
        val imageView = binding.remoteIV
        val mapView = binding.btnsContainer
        // This mode-0 action runs the DispatchRunnable built with this binding after all key views
        // are added.
        val setupAction = RemoteSetupAction(remoteBtnHandler, mapView, DispatchRunnable(4, this, binding), initialValue)
        val savedImage = AppHelper.getPreferences().prefs.getString("last_used_remote_iv", null)
        // NO_WRAP decoding expects no line breaks, and every 4 Base64 characters give 3 bytes.
        // Nothing is loaded when no image was saved.
        val decodedData = if (savedImage == null) null else Base64.decode(savedImage, Base64.NO_WRAP)
        if (decodedData != null) {
            Glide.with(imageView.context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(decodedData)
                .into(RemoteImageTarget(imageView, setupAction))
        }
    }
}
