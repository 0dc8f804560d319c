/*
 * Presents an expandable help list in a RecyclerView, where group rows show a title and an arrow
 * and child rows show a description plus an optional read-more link. Row counts, view types and
 * group lookups all come from itemModel.positionOf, which maps a flat adapter position to a group
 * index, an item index and a view type. groupModel holds the per-group expanded flags that set the
 * arrow. The concrete subclass must be an ExpandedAdapter, because binding casts this to it to
 * reach the read-more listener and the group state.
 */
package app.help;

import structure.ExpandableList;

import listeners.ExpandableSource;
import listeners.PlaceholderSource;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.help2.HelpItem;

import models.ExpandableGroup;
import models.ItemPosition;

import holders.ChildViewHolder;
import holders.GroupViewHolderBase;

import com.bravovik.remotefortoshiba.R;
import com.bravovik.remotefortoshiba.help.objs.ExpandedHelpItem;

import adapters.ExpandedAdapter;
import adapters.GroupViewHolder;
import adapters.ItemViewHolder;

import java.util.List;

import remoteconfig.j_2;

public abstract class HelpAdapter extends RecyclerView.Adapter implements ExpandableSource, PlaceholderSource {
    public ExpandableList itemModel;
    public ExpandableList groupModel;

    @Override
    public final int getItemCount() {
        // Total rows are the sum of each group's childCount, so two groups reporting 1 and 3 give
        // 4 rows.
        int sum = 0;
        for (int i = 0; i < ((List) this.itemModel.items).size(); i++) {
            sum += this.itemModel.childCount(i);
        }
        return sum;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.itemModel.positionOf(position).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableList model = this.itemModel;
        ItemPosition groupPositionHelper = model.positionOf(position);
        ExpandableGroup group = (ExpandableGroup) ((List) model.items).get(groupPositionHelper.groupIndex);
        int viewType = groupPositionHelper.viewType;
        // View type 1 is a child row and 2 is a group row, matching the layouts chosen in
        // onCreateViewHolder.
        if (viewType == 1) {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            int itemIndex = groupPositionHelper.itemIndex;
            int groupIndex = groupPositionHelper.groupIndex;
            ExpandedAdapter adapter = (ExpandedAdapter) this;
            ItemViewHolder itemHolder = (ItemViewHolder) childHolder;
            j_2.w(itemHolder, "holder");
            j_2.w(group, "group");
            Object child = ((HelpItem) group).getItems().get(itemIndex);
            j_2.t(child);
            ExpandedHelpItem item = (ExpandedHelpItem) child;
            String description = item.getDescription();
            itemHolder.description.setText(description);
            String readMoreTitle = item.getReadMoreTitle();
            TextView readMore = itemHolder.readMore;
            // A title turns the link on (0) and tags it with the group index, so the one shared
            // listener can tell which group was tapped. Without a title the link is set to GONE
            // (8), so a recycled row does not keep a stale link.
            if (readMoreTitle != null) {
                String readMoreTitle1 = item.getReadMoreTitle();
                j_2.t(readMoreTitle1);
                readMore.setText(readMoreTitle1);
                readMore.setTag(Integer.valueOf(groupIndex));
                readMore.setOnClickListener(adapter.readMoreClickListener);
                readMore.setVisibility(0);
            } else {
                readMore.setVisibility(8);
            }
        } else if (viewType == 2) {
            GroupViewHolderBase groupHolder = (GroupViewHolderBase) holder;
            ExpandedAdapter adapter = (ExpandedAdapter) this;
            GroupViewHolder groupViewHolder = (GroupViewHolder) groupHolder;
            j_2.w(groupViewHolder, "holder");
            j_2.w(group, "group");
            // the separator is hidden above the first row
            int visibility = position != 0 ? 0 : 8;
            groupViewHolder.separator.setVisibility(visibility);
            ExpandableList groups = adapter.groupModel;
            ItemPosition itemPosition = ((ExpandableList) groups.state).positionOf(position);
            // Expanded groups turn the arrow 180 degrees and collapsed ones leave it at 0. The
            // flag is read from the boolean array in groupModel's state, at the group index that
            // this position maps to.
            float rotation = ((boolean[]) ((ExpandableList) groups.state).state)[itemPosition.groupIndex] ? 180.0F : 0.0F;
            groupViewHolder.arrow.setRotation(rotation);
            String itemTitle = ((HelpItem) group).getItemTitle();
            groupViewHolder.title.setText(itemTitle);
            ExpandableList expandState = this.groupModel;
            // The group must be in the state list, since indexOf returning -1 would make the array
            // read throw.
            int indexOf = ((List) ((ExpandableList) expandState.state).items).indexOf(group);
            if (((boolean[]) ((ExpandableList) expandState.state).state)[indexOf]) {
                groupHolder.getClass();
            } else {
                groupHolder.getClass();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            j_2.w(parent, "parent");
            // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_items_recycler_item_row, parent, false);
            j_2.v(view, "inflate(...)");
            return new ItemViewHolder(view);
        } else if (viewType == 2) {
            j_2.w(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_items_recycler_group_row, parent, false);
            j_2.v(view, "inflate(...)");
            // The group holder keeps a back-reference to this adapter.
            GroupViewHolder groupViewHolder = new GroupViewHolder(view);
            groupViewHolder.adapter = this;
            return groupViewHolder;
        } else {
            // Any other view type is rejected, so positionOf must only yield 1 or 2.
            throw new IllegalArgumentException("viewType is not valid");
        }
    }

}
