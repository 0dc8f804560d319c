/*
 * Popup sheet with a title, a drag handle and a list driven by its own ChoiceListAdapter.
 * createBinding inflates the layout and resolves the required children. initViews then attaches
 * the adapter, registers this sheet as the adapter's listener so row binding can reach
 * userOnBindViewHolder, and hands handle touches to touchListener. search filters the adapter's
 * items against the snapshot kept in allItems.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import apps.AppEntry;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import binding.ConnectionState;
import app.callbacks.ClickLambda;
import kotlin.jvm.functions.Function2;
import ui.popup.PopupView;
import kotlin.jvm.internal.Intrinsics;
import app.ui.touch.DragTouchListener;

public final class ChoiceListSheetView extends PopupView implements ClickListener {
    public static final int DEFAULT_FLAG;
    public Function2 userOnItemClick;
    /**
     * Called for each bound row with the row binding and its AppEntry; null leaves rows as the
     * adapter draws them.
     */
    public Function2 userOnBindViewHolder;
    /**
     * Replace the adapter before initViews. That is where this.adapter is attached to the list
     * and given its listener, and a later replacement is not wired up.
     */
    public ChoiceListAdapter adapter = new ChoiceListAdapter();
    /**
     * Defaults to true, and PopupView reaches it through the overridden getter and setter.
     */
    public boolean dismissOnTap = true;
    /**
     * Null until the first search, then a copy of adapter.items from that moment. Later searches
     * filter only this copy, so entries added to the adapter afterwards are dropped by the next
     * search.
     */
    private ArrayList allItems;
    /**
     * Built along with the sheet, but attached to the handle only in initViews.
     */
    public final DragTouchListener touchListener = new DragTouchListener(new ClickLambda(this, 5), 0.0f, 6);

    static {
        DEFAULT_FLAG = 0;
    }

    public ChoiceListSheetView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @NotNull
    public final ChoiceListAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    @NotNull
    public String getCrashUniqueIdentifier() {
        return "bscldv";
    }

    @Override
    public boolean getDismissOnTap() {
        return this.dismissOnTap;
    }

    @Nullable
    public final Function2 getUserOnBindViewHolder() {
        return this.userOnBindViewHolder;
    }

    @Nullable
    public final Function2 getUserOnItemClick() {
        return this.userOnItemClick;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflating with this sheet as the root returns the sheet, so the ConstraintLayout cast
        // below refers to the sheet itself.
        View view = View.inflate(getContext(), 2131558478, this);
        // Moved before each lookup, so the exception names the first absent child.
        int missingId = 2131362060;
        AppCompatImageView handleIv = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362060);
        if (handleIv != null) {
            missingId = 2131362341;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362341);
            if (recyclerView != null) {
                missingId = 2131362823;
                AppCompatTextView titleTv = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362823);
                if (titleTv != null) {
                    return new ConnectionState((ConstraintLayout) view, handleIv, recyclerView, titleTv);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        ((ConnectionState) getBinding()).recyclerView.setAdapter(this.adapter);
        // Must be set for the userOnBindViewHolder hook to run, because the adapter reaches the
        // hook through this listener.
        this.adapter.listener = this;
        ((ConnectionState) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ConnectionState) getBinding()).handleIv.setOnTouchListener(this.touchListener);
    }

    @Override
    @NotNull
    public ConnectionState getBinding() {
        return (ConnectionState) super.getBinding();
    }

    /** Turns the expand arrow back to its collapsed position. */
    public static void resetExpandIcon(@Nullable AppCompatImageView expandIcon) {
        if (expandIcon != null) {
            // Turns the arrow back to 0 degrees over 200 ms, undoing the 180 degree turn that
            // search makes.
            expandIcon.animate().rotation(0f).setDuration(200L).start();
        }
    }

    /**
     * Shows only the entries whose label contains query (case ignored); the full list is kept from
     * the first search on. expand turns the arrow to its open position.
     */
    public final void search(@NotNull String query, boolean expand) {
        if (this.allItems == null) {
            // A copy is taken because adapter.items is cleared just below; keeping the same list
            // would empty the snapshot as well.
            this.allItems = new ArrayList(this.adapter.items);
        }
        this.adapter.items.clear();
        for (Object item : this.allItems) {
            // Both sides are lowercased, so the query "TV" keeps an entry named "Smart tv".
            if (((AppEntry) item).name.toLowerCase().contains(query.toLowerCase())) {
                this.adapter.items.add(item);
            }
        }
        // A full refresh, since any number of rows may have disappeared.
        this.adapter.notifyDataSetChanged();
        // The expand arrow may be absent from the binding, so the rotation is skipped when it is
        // null or when expand is false.
        if (expand && getBinding().expandListIV != null) {
            getBinding().expandListIV.animate().rotation(180f).setDuration(200L).start();
        }
    }

    public final void setAdapter(@NotNull ChoiceListAdapter choiceListAdapter) {
        Intrinsics.checkNotNullParameter(choiceListAdapter, "<set-?>");
        this.adapter = choiceListAdapter;
    }

    @Override
    public void setDismissOnTap(boolean dismissOnTap) {
        this.dismissOnTap = dismissOnTap;
    }

    public final void setUserOnBindViewHolder(@Nullable Function2 suspendFunction2) {
        this.userOnBindViewHolder = suspendFunction2;
    }

    public final void setUserOnItemClick(@Nullable Function2 suspendFunction2) {
        this.userOnItemClick = suspendFunction2;
    }
}
