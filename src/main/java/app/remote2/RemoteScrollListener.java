package app.remote2;

import scroll.ItemChangedListener;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class RemoteScrollListener implements ItemChangedListener {
    public final DiscreteScrollView scrollView;
    public final RemoteSelectView view;

    public RemoteScrollListener(DiscreteScrollView discreteScrollView, RemoteSelectView remoteSelectView) {
        this.scrollView = discreteScrollView;
        this.view = remoteSelectView;
    }
}
