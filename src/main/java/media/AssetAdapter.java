/*
 * Adapter that shows media items in a RecyclerView. updateItems merges a new batch in front of the
 * current list and drops repeated file names. onCreateViewHolder inflates a row and wraps its
 * children in a SwitchRowBinding. onBindViewHolder tags the row with its position for the shared
 * clickListener, loads the item's URI with Glide, and shows a duration only for videos. It also
 * shows the root border only on the row whose position equals selectedIndex.
 */
package media;

import app.ui.binding.SwitchRowBinding;

import app.remote.observers.MediaItem2;
import app.remote.observers.PhotoAsset;
import app.remote.observers.RemoteVideoItem;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Media asset adapter with Glide thumbnails, click handling and a selection border.
 */
public final class AssetAdapter extends RecyclerView.Adapter {
    public final AssetHost host;
    public ArrayList<MediaItem2> items;
    public final p_2 clickListener;
    public Integer previousIndex;
    /**
     * Null means no row shows the selection border.
     */
    public Integer selectedIndex;

    public AssetAdapter(AssetHost host) {
        this.host = host;
        this.items = new ArrayList();
        this.clickListener = new p_2(this, 14);
    }

    public final void updateItems(ArrayList additional) {
        // Example: current items [a.jpg, b.jpg] and additional [b.jpg', c.mp4] combine to [b.jpg',
        // c.mp4, a.jpg, b.jpg]. Deduplication then gives [b.jpg', c.mp4, a.jpg], so on a repeated
        // name the newly added item wins.
        ArrayList combined = (ArrayList) kotlin.collections.CollectionsKt.plus(additional, (Iterable) this.items);
        HashSet seen = new HashSet();
        ArrayList unique = new ArrayList();
        Iterator it = combined.iterator();
        // Keep only the first item for each file name
        while (it.hasNext()) {
            Object elem = it.next();
            String fileName = ((MediaItem2) elem).getFileName();
            if (seen.add(fileName)) {
                unique.add(elem);
            }
        }

        Collection view = (Collection) kotlin.collections.CollectionsKt.toList(unique);
        // Copied into a new ArrayList so items stays a mutable ArrayList of its own.
        ArrayList newItems = new ArrayList(view);
        this.items = newItems;
        // The additional items come first, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        AssetViewHolder holder = (AssetViewHolder) view;

        MediaItem2 item = (MediaItem2) this.items.get(position);
        SwitchRowBinding binding = holder.binding;
        ((ConstraintLayout) binding.toggle).setTag(Integer.valueOf(position));
        ((ConstraintLayout) binding.toggle).setOnClickListener(clickListener);

        // Glide ties the request to the view, and loading into a recycled image view replaces any
        // earlier request for it.
        com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(holder.itemView);
        Uri uri = Uri.parse(item.getUri());
        glide.as(Drawable.class).load(uri).into((AppCompatImageView) binding.imgLeft);

        AppCompatTextView durationTv = binding.title;
        View camIv = binding.toggler;
        // An item that is neither a PhotoAsset nor a RemoteVideoItem keeps whatever visibility the
        // recycled row had before.
        if (item instanceof PhotoAsset) {
            durationTv.setVisibility(View.GONE);
            ((AppCompatImageView) camIv).setVisibility(View.GONE);
        } else if (item instanceof RemoteVideoItem) {
            durationTv.setVisibility(View.VISIBLE);
            long duration = ((RemoteVideoItem) item).duration;
            TimeUnit millis = TimeUnit.MILLISECONDS;
            long mins = millis.toMinutes(duration);
            long secs = TimeUnit.MINUTES.toSeconds(mins);
            // Example: 125000 ms gives 2 minutes, 120 seconds from them, and 125 − 120 = 5, so the
            // text is "02:05". Minutes are not capped, so 3725000 ms shows "62:05".
            long remainingSecs = millis.toSeconds(duration) - secs;

            // The format uses the default locale.
            String timeStr = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(mins), Long.valueOf(remainingSecs)}, 2));
            durationTv.setText(timeStr);

            ((AppCompatImageView) camIv).setVisibility(View.VISIBLE);
        }

        View selectedBorderView = binding.root;
        updateSelectionVisibility(position, selectedBorderView);
    }

    /**
     * Inflates the row layout and binds its four child views.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(2131558555, parent, false);

        // id always holds the last ID looked up, so the exception below names the first child that
        // was missing.
        int id = 2131362005;

        AppCompatImageView footer = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (footer != null) {
            id = 2131362155;

            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = 2131362592;

                AppCompatImageView toggle = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (toggle != null) {
                    id = 2131362698;

                    View list = ViewBindings.findChildViewById(view, id);
                    if (list != null) {
                        SwitchRowBinding binding = new SwitchRowBinding((ConstraintLayout) view, footer, title, toggle, list);
                        return new AssetViewHolder(binding);
                    }
                }
            }
        }

        // Inflation fails loudly when the layout lacks any of the four children, rather than
        // producing a row with null views.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * selectedIndex is read only when this is called, so a changed selection shows only after the
     * row is bound again or this is called with that row's border view.
     */
    public final void updateSelectionVisibility(int position, View borderView) {
        Integer selectedIndex = this.selectedIndex;
        if (selectedIndex != null && selectedIndex.intValue() == position) {
            borderView.setVisibility(View.VISIBLE);
        } else {
            borderView.setVisibility(View.GONE);
        }
    }
}
