/*
 * Redraws the search toolbar's refresh row for one of three states set at construction: loading,
 * idle and enabled, or idle and offline. Each state sets the icon size, loads the icon through
 * Glide, and decides whether the toolbar row keeps the activity's touch listener. The offline
 * state also updates the empty-state view from the number of available devices and shows the
 * caption at half alpha.
 */
package app.search

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.search.SearchActivityNew

class SearchRefreshTask(
    private val activity: SearchActivityNew,
    private val loading: Boolean,
    private val enabled: Boolean
) : Runnable {
    override fun run() {
        // Glide.with rejects a destroyed activity, so the task returns before it touches any
        // views.
        if (activity.isDestroyed) {
            return
        }
        val touchListener = activity.touchListener
        // Loading shows a 16dp animated search icon with the connecting caption, and the row stays
        // touchable.
        if (loading) {
            com.bumptech.glide.f_2.p(0, 6, 250L, activity.binding.loadingIndicator, null)
            activity.binding.refreshTV.setText(R.string.caption_connecting)
            val iconDimension = activity.resources.getDimensionPixelSize(R.dimen.image_16dp)
            val iconParams = activity.binding.refreshIV.layoutParams as LinearLayoutCompat.LayoutParams
            iconParams.width = iconDimension
            iconParams.height = iconDimension
            activity.binding.refreshIV.layoutParams = iconParams
            Glide.with(activity).load(R.drawable.ic_device_search_anim).into(activity.binding.refreshIV)
            com.bumptech.glide.f_2.n(activity.binding.refreshTV, 250L, null, 14)
            com.bumptech.glide.f_2.n(activity.binding.refreshIV, 250L, null, 14)
            activity.binding.toolbarRow.setOnTouchListener(touchListener)
        } else {
            if (activity.binding.loadingIndicator.visibility != View.VISIBLE) {
                com.bumptech.glide.f_2.n(activity.binding.loadingIndicator, 250L, null, 14)
            }
            val alpha: Float
            val resId: Int
            if (enabled) {
                activity.binding.toolbarRow.setOnTouchListener(touchListener)
                resId = R.drawable.ic_device_search
                alpha = 1f
            } else {
                // The empty state is shown only when the available-device list has no entries.
                activity.updateEmptyState(activity.availableDevicesListAdapter.devices.size == 0)
                activity.binding.refreshTV.setText(R.string.caption_offline)
                // With the listener removed, the offline row stops responding to touches.
                activity.binding.toolbarRow.setOnTouchListener(null)
                alpha = 0.5f
                resId = R.drawable.ic_device_offline_anim
            }

            // Both idle states use an 18dp icon, and the layout params are assigned again so the
            // new size takes effect.
            val iconDimension = activity.resources.getDimensionPixelSize(R.dimen.image_18dp)
            val iconParams = activity.binding.refreshIV.layoutParams as LinearLayoutCompat.LayoutParams
            iconParams.width = iconDimension
            iconParams.height = iconDimension
            activity.binding.refreshIV.layoutParams = iconParams

            Glide.with(activity).load(resId).into(activity.binding.refreshIV)
            com.bumptech.glide.f_2.n(activity.binding.refreshIV, 0L, null, 15)
            activity.binding.refreshTV.alpha = alpha
            com.bumptech.glide.f_2.n(activity.binding.refreshTV, 0L, null, 15)
        }
    }
}
