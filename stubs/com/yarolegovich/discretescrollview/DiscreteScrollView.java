/*
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview, not served here): a
 * horizontal RecyclerView that snaps one item to the centre, shows offscreenItems neighbours beside
 * it, snaps in itemTransitionTimeMillis an item, lets the transformer shape each item by its distance from the centre, and tells the
 * listeners which item is current after each scroll. Obfuscated members under the names the app's
 * code uses: f (the default orientation, horizontal) and b() (tells the listeners of the current
 * item).
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    public static final int f = RecyclerView.HORIZONTAL;

    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper() {
        @Override
        protected SmoothScroller createScroller(LayoutManager manager) {
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View targetView, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(layoutManager, targetView);
                    int time = itemTransitionTimeMillis * Math.abs(distance[0]) / Math.max(1, targetView.getWidth());
                    action.update(distance[0], distance[1], Math.max(1, time), mDecelerateInterpolator);
                }
            };
        }
    };
    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int offscreenItems;
    private int itemTransitionTimeMillis = 150;
    private int pendingPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, f, false) {
            @Override
            protected int getExtraLayoutSpace(State state) {
                return getChildCount() > 0 ? offscreenItems * getChildAt(0).getWidth() : 0;
            }
        };
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    b();
                }
            }
        });
    }

    public void setOffscreenItems(int items) {
        offscreenItems = items;
        requestLayout();
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        onItemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformation();
        // the item asked for by scrollToPosition is centred once it is laid out
        View view = pendingPosition == NO_POSITION ? null : layoutManager.findViewByPosition(pendingPosition);
        if (view != null) {
            pendingPosition = NO_POSITION;
            post(() -> {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
                if (distance != null) {
                    scrollBy(distance[0], distance[1]);
                }
                b();
            });
        }
    }

    @Override
    public void scrollToPosition(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        pendingPosition = position;
        requestLayout();
    }

    /** As the library does: the item is scrolled to the centre, where it becomes the current one. */
    @Override
    public void smoothScrollToPosition(int position) {
        View view = layoutManager.findViewByPosition(position);
        int[] distance = view == null ? null : snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
        if (distance == null) {
            super.smoothScrollToPosition(position);
        } else {
            smoothScrollBy(distance[0], distance[1]);
        }
    }

    public void b() {
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(view);
        int position = holder.getBindingAdapterPosition();
        for (OnItemChangedListener<ViewHolder> listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void applyItemTransformation() {
        if (itemTransformer == null || getWidth() == 0) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(1, child.getWidth());
            float position = Math.max(-1f, Math.min(1f, (childCenter - center) / width));
            itemTransformer.transformItem(child, position);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }
}
