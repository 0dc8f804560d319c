/*
 * Contract for a view built around a DiscreteScrollView. Implementers expose the activity,
 * adapter, indicator, help-dialog views and current carousel position to shared code such as
 * RemoteScrollListener, and retry hands the view to RemoteUtils.loadRemotes.
 */
package app.remote2;

import app.ui.thumbnails.ThumbnailAdapter;
import app.ui.thumbnails.ThumbnailContract;

import remotes.RemoteDevice;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import me.relex.circleindicator.CircleIndicator2;

public interface RemoteSelectView extends ThumbnailContract {
    AppCompatActivity getActivity();

    int getCurrRVPosition();

    ConstraintLayout getHelpDialogParentView();

    ThumbnailAdapter getRemoteSelectAdapter();

    DiscreteScrollView getRemotesRV();

    CircleIndicator2 getScrollIndicator();

    View getTVQuestionMark();

    void showHelpDialog();

    void bindRemote(RemoteDevice remoteDevice);

    /**
     * RemoteScrollListener passes the list index here, not the endless carousel position.
     */
    void setCurrRVPosition(int i);

    void setRemoteSelectAdapter(ThumbnailAdapter thumbnailAdapter);

    /**
     * Loads the remotes list again.
     */
    default void retry() {
        RemoteUtils.loadRemotes(this);
    }
}
