/*
 * Handles clicks on the remove-ads screen in one of two modes chosen at construction. Mode 0
 * counts clicks on the activity and, on every eighth click, bumps a number stored in the
 * illustration's tag to drive a toast and view animations. Any other mode acts on the activity's
 * purchase result by buying, closing or restarting.
 */
package removeads

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.startSpinning
import com.bravovik.remotefortoshiba.removeads.RemoveAdsActivity
import kotlinx.coroutines.Dispatchers
import display.DisplayUtils
import topstrip.Strings

class RemoveAdsClickListener(private val activity: RemoveAdsActivity, private val mode: Int) : (View) -> Unit {

    /**
     * Lets the listener be passed wherever a View callback is expected; all the work happens in
     * onClick.
     */
    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        when (mode) {
            0 -> {
                // reacts on every eighth click only
                if (++activity.counter % 8 == 0) {
                    val binding = activity.binding
                    // The tag must hold an integer string; for example, tag 14 becomes 15, which
                    // spins the illustration and toasts fifteen "ha".
                    val adsClick = binding.illuIV.tag.toString().toInt() + 1
                    activity.binding.illuIV.tag = adsClick
                    var message = "ha".repeat(adsClick)
                    if (adsClick == 15) {
                        val ivDevilEar = activity.binding.illuIV
                        ivDevilEar.startSpinning(12000L)
                    } else if (adsClick == 20) {
                        // If optionalView is null, the method returns before the toast is shown.
                        val optionalView = activity.binding.optionalView ?: return
                        optionalView.animate()
                            .scaleX(0.5f)
                            .scaleY(0.5f)
                            .setDuration(250)
                            .start()
                    } else if (adsClick == 25) {
                        val ivRiipoEye = activity.binding.descriptionTV
                        ivRiipoEye.animate()
                            .scaleX(8f)
                            .scaleY(8f)
                            .setDuration(250)
                            .start()
                    } else if (adsClick == 50) {
                        val tail = activity.binding.statusTv
                        tail.animate()
                            .scaleX(8f)
                            .scaleY(8f)
                            .setDuration(250)
                            .start()
                    } else if (adsClick == 80) {
                        val cloud = activity.binding.appButtonView
                        cloud?.let {
                            com.bumptech.glide.f_2.p(
                                0, 7, 0L, it, null
                            )
                        }
                    } else if (adsClick > 10) {
                        // Reached only when no exact milestone matched, so values like 11 or 30
                        // get a trailing "!" while 15, 20, 25, 50 and 80 do not.
                        message = Strings.concat(message, "!")
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, message, 0).show()
                }
            }
            else -> {
                when (activity.purchaseResult.ordinal) {
                    0 -> {
                        val scope = activity.lifecycleScope
                        val dispatcher = Dispatchers.IO
                        com.bumptech.glide.c.Q(
                            scope,
                            dispatcher,
                            {
                                // The lambda handed over with the IO dispatcher runs the purchase
                                // launcher.
                                ProductPurchaseLauncher(activity)
                            },
                            2
                        )
                    }

                    1 -> {
                        activity.finish()
                    }

                    2, 3 -> {
                        // prepareRestart is called before restart on the same DisplayUtils
                        // instance.
                        DisplayUtils.getInstance().prepareRestart(activity)
                        DisplayUtils.getInstance().restart(activity)
                    }

                    else -> {}
                }
            }
        }
    }
}
