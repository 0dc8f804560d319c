/*
 * Keeps a RemoteSelectView in step with a DiscreteScrollView carousel: on each item change it maps
 * the carousel position back to a list index, stores it through setCurrRVPosition, and animates
 * the CircleIndicator2 to that index.
 */
package app.remote2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.thumbnails.ThumbnailAdapter;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

import me.relex.circleindicator.CircleIndicator2;

public final class RemoteScrollListener implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    public final DiscreteScrollView scrollView;
    public final RemoteSelectView view;

    public RemoteScrollListener(DiscreteScrollView discreteScrollView, RemoteSelectView remoteSelectView) {
        this.scrollView = discreteScrollView;
        this.view = remoteSelectView;
    }

    /**
     * The carousel repeats its list endlessly: the endless position is turned into the remote's
     * index before it is stored and shown on the indicator.
     */
    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        ThumbnailAdapter adapter = view.getRemoteSelectAdapter();
        // Skips the update when the view's adapter is missing or empty, or when the position is
        // negative, such as RecyclerView.NO_POSITION (-1).
        if (adapter == null || adapter.getItemCount() == 0 || adapterPosition < 0) {
            return;
        }
        // The scroll view's adapter must be an InfiniteScrollAdapter, or this cast throws.
        int position = ((InfiniteScrollAdapter<?>) scrollView.getAdapter()).getRealPosition(adapterPosition);
        view.setCurrRVPosition(position);
        CircleIndicator2 indicator = view.getScrollIndicator();
        if (indicator != null) {
            indicator.animatePageSelected(position);
        }
    }
}
