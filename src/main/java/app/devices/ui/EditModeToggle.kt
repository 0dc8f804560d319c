package app.devices.ui

import android.view.View
import app.dispatch3.DispatchRunnable
import com.bravovik.remotefortoshiba.R
import com.bravovik.remotefortoshiba.search.SearchActivityNew

/**
 * The "Edit" label of the search screen's "My devices" section: turns edit mode on (each shown row
 * opens its name field, app.dispatch3.DispatchRunnable case 8) and, tapped again, off.
 */
class EditModeToggle(private val activity: SearchActivityNew) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapter = activity.myDevicesListAdapter
        val list = activity.binding.myDevicesRV
        if (adapter.editing) {
            adapter.resetEditMode(list, activity.binding.editTV)
            return
        }
        adapter.editing = true
        activity.binding.editTV.setText(R.string.done)
        for (i in 0 until adapter.itemCount) {
            val holder = list.findViewHolderForLayoutPosition(i) as? EditableDeviceViewHolder ?: continue
            list.post(DispatchRunnable(8, holder, adapter))
        }
    }
}
