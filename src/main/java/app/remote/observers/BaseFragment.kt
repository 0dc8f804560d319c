package app.remote.observers

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import app.device.connect.ConnectionViewModel
import app.ui.progressdialog.CentralProgressDialogView
import app.ui2.BaseScreen
import com.bravovik.remotefortoshiba.App
import connection.ConnectionListener
import localserver.LocalCastServer
import session.DeviceSession

/**
 * Base of the cast screens (media preview, documents, slideshow). The host activity is the device
 * session the commands go through; castSession is the local server the TV loads media from.
 */
abstract class BaseFragment : Fragment() {

    @JvmField
    val castSession: LocalCastServer = LocalCastServer.getInstance()

    abstract fun getRootLayout(): ConstraintLayout?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The previews size themselves from the laid-out views (a cached image arrives at once).
        view.doOnLayout { startPreview() }
    }

    /** Starts showing the screen's content once its views exist. */
    open fun startPreview() {
        loadFileAsset()
    }

    /** Loads the screen's asset; screens that have one override it. */
    open fun loadFileAsset() {}

    open fun reportError(e: Exception) {
        getProgressDialog()?.showError(e)
    }

    open fun onError(error: Exception) {
        reportError(error)
    }

    /** Called before the screen is popped after its progress dialog was cancelled. */
    open fun cleanUp() {
        getProgressDialog()?.let { it.parent?.let { p -> (p as android.view.ViewGroup).removeView(it) } }
    }

    fun getDeviceSession(): DeviceSession? = activity as? DeviceSession

    fun hostActivity(): BaseScreen? = activity as? BaseScreen

    /** The progress dialog shown on this screen's root layout, if any. */
    fun getProgressDialog(): CentralProgressDialogView? =
        getRootLayout()?.children?.firstOrNull { it is CentralProgressDialogView } as CentralProgressDialogView?

    companion object {
        /** The cast transport of the current TV connection, if the app is connected to one. */
        @JvmStatic
        fun currentCastHelper(): ConnectionListener? = (App.appConfig as? ConnectionViewModel)?.fileHolder
    }
}
