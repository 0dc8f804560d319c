/*
 * Shows a list of strings in a sheet-style dialog. createBinding inflates list_sheet into this
 * view and collects its required children. initViews then wires the StringListAdapter into the
 * RecyclerView with a vertical linear layout and registers the sheet as the adapter's listener,
 * which lets the adapter reach userOnBindViewHolder on every row bind. One DragTouchListener
 * serves both the close view and the content area, while the drag handle gets its own click
 * listener.
 */
package app.ui.list;

import binding.ListSheetBinding;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.datepicker.p_2;
import com.bravovik.remotefortoshiba.R;

import app.callbacks.ClickLambda;

import app.dialogs.BaseDialog;

import app.ui.touch.DragTouchListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class ListBottomSheet extends BaseDialog implements ListSheetHost {

    /**
     * Optional hook that StringListAdapter calls after it fills each row, passing the row's
     * OverlayBinding and its string; when null, rows keep the default text setup.
     */
    public Function2 userOnBindViewHolder;
    public Function2 userOnItemClick;
    /**
     * Defaults to true and is read and written through the ListSheetHost methods below.
     */
    public boolean dismissOnTap = true;

    public static final int INITIAL_VALUE = 0;

    public StringListAdapter adapter = new StringListAdapter();
    /**
     * Created once per sheet and shared by closeView and contentLayout in initViews, so both
     * surfaces feed the same listener instance.
     */
    public final DragTouchListener touchListener =
            new DragTouchListener(new ClickLambda(this, 6), 0.0F, 6);
    /**
     * Final, so it is assigned exactly once in the constructor, which needs the Context; initViews
     * attaches it to the drag handle.
     */
    public final p_2 clickListener;

    public ListBottomSheet(Context context) {
        super(context);
        this.clickListener = new p_2(context, 5);
    }

    @Override
    @NotNull
    public String getCrashUniqueIdentifier() {
        return "cldv";
    }

    @Override
    public void setDismissOnTap(boolean z) {
        this.dismissOnTap = z;
    }

    @Override
    public boolean getDismissOnTap() {
        return this.dismissOnTap;
    }

    @NotNull
    public final StringListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public final void initViews() {
        ((ListSheetBinding) getBinding()).recyclerView.setAdapter(this.adapter);
        // Must point at this sheet, because StringListAdapter casts listener to ListBottomSheet to
        // read userOnBindViewHolder; with a null listener the hook is skipped.
        this.adapter.listener = this;
        ((ListSheetBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ListSheetBinding) getBinding()).closeView.setOnTouchListener(touchListener);
        ((ListSheetBinding) getBinding()).contentLayout.setOnTouchListener(touchListener);
        ((ListSheetBinding) getBinding()).dragHandle.setOnClickListener(clickListener);
    }

    @Override
    public final ViewBinding createBinding() {

        // Passing this as the parent attaches the layout to this view, and View.inflate then
        // returns this view itself. The lookups below therefore search the inflated children, and
        // the cast on return requires this view to be a ConstraintLayout.
        View root = View.inflate(getContext(), R.layout.list_sheet, this);

        //region findChildViewById() hack
        AppCompatImageView closeView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.closeView);
        // Each required child is looked up the same way, and a missing one throws
        // NullPointerException naming the resource, so a mismatched layout fails at inflation
        // rather than later.
        if (closeView == null) {
            String name = root.getResources().getResourceName(R.id.closeView);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView == null) {
            String name = root.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        LinearLayoutCompat dragHandle = (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.dragHandle);
        if (dragHandle == null) {
            String name = root.getResources().getResourceName(R.id.dragHandle);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.contentLayout);
        if (contentLayout == null) {
            String name = root.getResources().getResourceName(R.id.contentLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // titleView, scrim and the view checked next are only verified to exist; the binding
        // receives the root and the four views found above.
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.titleView);
        if (titleView == null) {
            String name = root.getResources().getResourceName(R.id.titleView);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        ConstraintLayout scrim = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.scrim);
        if (scrim == null) {
            String name = root.getResources().getResourceName(R.id.scrim);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        if ((AppCompatTextView) ViewBindings.findChildViewById(root, 2131362823) == null) {
            String name = root.getResources().getResourceName(2131362823);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        //endregion

        return new ListSheetBinding((ConstraintLayout) root, closeView, recyclerView, dragHandle, contentLayout);
    }

    @Nullable
    public final Function2 getUserOnBindViewHolder() {
        return this.userOnBindViewHolder;
    }

    @Nullable
    public final Function2 getUserOnItemClick() {
        return this.userOnItemClick;
    }

    public final void setAdapter(@NotNull StringListAdapter stringListAdapter) {
        // A null adapter is rejected. A replacement set after initViews is not attached to the
        // RecyclerView, since initViews reads this field only when it runs.
        Intrinsics.checkNotNullParameter(stringListAdapter, "<set-?>");
        this.adapter = stringListAdapter;
    }

    public final void setUserOnBindViewHolder(@Nullable Function2 suspendFunction2) {
        this.userOnBindViewHolder = suspendFunction2;
    }

    public final void setUserOnItemClick(@Nullable Function2 suspendFunction2) {
        this.userOnItemClick = suspendFunction2;
    }
}
