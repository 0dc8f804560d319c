package removeads

import com.bravovik.remotefortoshiba.removeads.RemoveAdsActivity

/**
 * Runs when the loading view has faded out: the screen's flipper shows page [page].
 */
class LoadingDoneAction(private val activity: RemoveAdsActivity, private val unused: Any?, private val page: Int) : Runnable {
    override fun run() {
        activity.binding.flipper.displayedChild = page
    }
}
