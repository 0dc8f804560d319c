package com.google.android.material.datepicker

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppSearchFragment
import app.remote2.RemoteUtils
import app.ui.thumbnails.ThumbnailAdapter
import com.bravovik.remotefortoshiba.remoteselect.RemoteSelectActivity
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import app.adapters.PrimaryAdapter
import app.adapters.SecondaryAdapter
import app.device.connect.AppDialog
import app.remote.observers.MediaItem2
import app.ui.adapter.ItemSelectionAdapter
import app.ui.list.ChoiceListAdapter
import app.ui.list.ChoiceListSheetView
import apps.AppEntry
import com.bravovik.remotefortoshiba.form.FormActivity
import com.bravovik.remotefortoshiba.voicecommand.states.appmodule.VoiceCommandExplainerActivity
import headset.HeadsetFragment
import media.AssetAdapter
import media.CastMediaPreviewFragment

/**
 * Click listener for list rows and popup buttons; id selects the action and target is what it
 * acts on. Row listeners read the row position from the view's tag.
 */
class p_2(private val target: Any?, private val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            4 -> {
                // A choice row: hands the entry to the sheet's item callback, then closes the
                // sheet when it closes on tap.
                val adapter = target as ChoiceListAdapter
                val position = view.tag as? Int ?: return
                val entry = adapter.items.getOrNull(position) ?: return
                val sheet = adapter.listener as? ChoiceListSheetView ?: return
                sheet.userOnItemClick?.invoke(sheet, entry)
                if (sheet.dismissOnTap) sheet.dismiss(true, null)
            }
            5 -> {
                // The drag handle closes the sheet it belongs to.
                var parent = view.parent
                while (parent != null && parent !is AppDialog) parent = parent.parent
                (parent as? AppDialog)?.dismiss(true, null)
            }
            6 -> {
                // The mic popup's action button opens the screen that explains voice commands.
                val context = view.context
                context.startActivity(Intent(context, VoiceCommandExplainerActivity::class.java))
            }
            8 -> {
                // Row tags read "position_selected"; the listener gets the row's item.
                val adapter = target as ItemSelectionAdapter
                val position = (view.tag as? String)?.substringBefore('_')?.toIntOrNull() ?: return
                val item = adapter.items.getOrNull(position) ?: return
                adapter.listener?.onItemClicked(item)
            }
            9 -> {
                val adapter = target as PrimaryAdapter
                val entry = adapter.items.getOrNull(view.tag as? Int ?: return) as? AppEntry ?: return
                (adapter.host as? AppSearchFragment)?.searchApps(entry, entry.id)
            }
            10 -> (target as AppSearchFragment).showSearch()
            11 -> {
                val adapter = target as SecondaryAdapter
                val entry = adapter.items.getOrNull(view.tag as? Int ?: return) as? AppEntry ?: return
                (adapter.host as? AppSearchFragment)?.searchApps(entry, entry.id)
            }
            14 -> {
                // A thumbnail of the strip becomes the selected item and is previewed.
                val adapter = target as AssetAdapter
                val position = view.tag as? Int ?: return
                val item = adapter.items.getOrNull(position) as? MediaItem2 ?: return
                val previous = adapter.selectedIndex
                adapter.previousIndex = previous
                adapter.selectedIndex = position
                if (previous != null) adapter.notifyItemChanged(previous)
                adapter.notifyItemChanged(position)
                val host = adapter.host as? CastMediaPreviewFragment ?: return
                val context = host.context ?: return
                host.showItem(context, item)
            }
            21 -> {
                // The headset guide's link: the media volume is set in the system sound settings.
                val fragment = target as HeadsetFragment
                val context = fragment.context ?: return
                context.startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
            }
            24 -> {
                // A tap on the remote in the centre of the carousel picks it; a tap on another one
                // scrolls it to the centre.
                // The tapped view is the row's image; the row is its parent.
                val row = view.parent as? View ?: return
                val recycler = row.parent as? RecyclerView ?: return
                val position = recycler.getChildAdapterPosition(row)
                if (position == RecyclerView.NO_POSITION) return
                val host = (target as ThumbnailAdapter).host as? RemoteSelectActivity
                val real = (recycler.adapter as InfiniteScrollAdapter<*>).getRealPosition(position)
                if (host != null && real == host.currRVPosition) RemoteUtils.onCurrentItemClicked(host)
                else recycler.smoothScrollToPosition(position)
            }
            27 -> {
                // The e-mail phrase of the help line opens the feedback form.
                val context = (target as View).context
                context.startActivity(Intent(context, FormActivity::class.java))
            }
        }
    }
}
